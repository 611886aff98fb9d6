/*
 * An OkHttp interceptor that swaps a request's body for a wrapper that compresses it while it is
 * written. It adds the matching header, then passes the request down the chain.
 */
package com.elnezo.cuebiqsdk.utils

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses every request body with gzip and marks it with "Content-Encoding: gzip". Requests
 * without a body, or already encoded, go unchanged.
 */
class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        // Any existing Content-Encoding, gzip or other, counts as already encoded, so this step
        // never compresses a body twice.
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request)
        }
        val compressed = request.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(request.method, gzip(body))
            .build()
        return chain.proceed(compressed)
    }

    private fun gzip(body: RequestBody): RequestBody = object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        // The compressed length is not known in advance.
        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            // use closes the GzipSink after the body is written, which emits the gzip trailer;
            // without that close the compressed stream would end incomplete.
            GzipSink(sink).buffer().use { body.writeTo(it) }
        }
    }
}
