/*
 * Wraps OkHttp's asynchronous call in the SDK's QTry result type, mapping transport failures to
 * ClientError.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Runs a request on the HTTP client's own threads; onComplete receives the response or the error
 * that kept it from getting one, on current.executeOperation, so the status changes it makes run one
 * at a time with the SDK's other operations.
 */
interface AsyncRestClient {
    fun executeAsyncCall(request: Request, onComplete: (QTry<RestClientResponse, ClientError>) -> Unit)
}

/**
 * The OkHttpClient comes from the caller, so its timeouts and interceptors apply to every call.
 */
class AsyncRestClientStandard(private val okHttpClient: OkHttpClient) : AsyncRestClient {

    override fun executeAsyncCall(request: Request, onComplete: (QTry<RestClientResponse, ClientError>) -> Unit) {
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // An exception without a message is described by its toString.
                current.executeOperation { onComplete(QTry.failure(ClientError(e.message ?: e.toString()))) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // The body is read and the response closed on OkHttp's thread; a read that
                    // fails becomes a failure, just like a lost connection.
                    response.use { QTry.success(it.toRestClientResponse()) }
                } catch (e: IOException) {
                    QTry.failure(ClientError(e.message ?: e.toString()))
                }
                // Only the finished result crosses to executeOperation, so the callback never
                // touches an open response.
                current.executeOperation { onComplete(result) }
            }
        })
    }
}
