/*
 * RequestConfiguration turns these into OkHttp headers, setting each one by its name and value.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.current

/**
 * A request header; equal headers collapse in a set, so the same header is never sent twice.
 */
sealed class HttpHeader(val name: String, val value: String) {

    /**
     * Example: Accept(APPLICATION_JSON) sends Accept: application/json.
     */
    data class Accept(val mediaType: StandardMediaType) : HttpHeader("Accept", mediaType.value)

    data class ContentType(val mediaType: StandardMediaType) : HttpHeader("Content-Type", mediaType.value)

    /**
     * Authenticates the publisher app by its app key.
     */
    data class ElnezoAuth(val appKey: String) : HttpHeader("Authorization", "Basic " + current.toBase64(appKey))

    /**
     * Lets the server answer "not modified" when its content still has this entity tag.
     */
    data class IfNoneMatch(val eTag: String) : HttpHeader("If-None-Match", eTag)
}
