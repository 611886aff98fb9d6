/*
 * The blocking counterpart of AsyncRestClient, plus the shared helpers that read an OkHttp
 * response into a RestClientResponse and judge its status.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Runs a request on the calling thread and returns its response, or the error that kept it from
 * getting one.
 */
interface SyncRestClient {
    fun executeSyncCall(request: Request): QTry<RestClientResponse, ClientError>
}

/**
 * Uses OkHttp's execute, so it blocks the calling thread until a response or an error arrives.
 */
class SyncRestClientStandard(private val okHttpClient: OkHttpClient) : SyncRestClient {

    override fun executeSyncCall(request: Request): QTry<RestClientResponse, ClientError> =
        try {
            // use closes the response once its body has been read, even when reading throws.
            okHttpClient.newCall(request).execute().use { QTry.success(it.toRestClientResponse()) }
        } catch (e: IOException) {
            // Only IOException is caught; one without a message falls back to its toString.
            QTry.failure(ClientError(e.message ?: e.toString()))
        }
}

/**
 * Reads the whole response, so the body is consumed and the response can be closed.
 */
internal fun Response.toRestClientResponse(): RestClientResponse =
    RestClientResponse(code, body?.string(), headers.toMultimap())

/**
 * A 2xx response is a success; any other status is a client error with the code and the body.
 */
fun RestClientResponse.toQTry(): QTry<RestClientResponse, ElnezoError> =
    if (isSuccessful) QTry.success(this)
    else QTry.failure(ElnezoError.client("HTTP $code: ${body.orEmpty()}"))
