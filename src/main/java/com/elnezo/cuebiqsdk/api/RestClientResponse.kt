/*
 * The response form that both REST clients return and that ElnezoApi checks and parses.
 */
package com.elnezo.cuebiqsdk.api

/**
 * An HTTP response read in full: status code, body text and headers.
 */
data class RestClientResponse(
    val code: Int,
    val body: String?,
    val headers: Map<String, List<String>>
) {
    /**
     * Example: 204 counts as success; 304 and 404 do not.
     */
    val isSuccessful: Boolean get() = code in 200..299

    /**
     * The first value of the named header, matched case-insensitively.
     */
    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
}
