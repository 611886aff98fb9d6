/*
 * A request description shared by every server call: ElnezoApi fills it, and buildRequest turns it
 * into an OkHttp request with any thrown error caught into a QTry.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Everything a request needs: method and body, headers and the full URL.
 */
data class RequestConfiguration(
    val action: HttpAction,
    val headers: Set<HttpHeader>,
    val url: URL
) {

    /**
     * Builds the OkHttp request; nothing is sent here.
     */
    fun buildRequest(): QTry<Request, ElnezoError> = QTry.catching {
        Request.Builder()
            .url(url)
            .apply {
                // header replaces any earlier value of the same name, so when two headers in the
                // set share a name, only the later one is sent.
                headers.forEach { header(it.name, it.value) }
                when (action) {
                    is HttpAction.Get -> get()
                    is HttpAction.Post -> post(action.body.toRequestBody(action.mediaType.value.toMediaType()))
                }
            }
            .build()
    }
}
