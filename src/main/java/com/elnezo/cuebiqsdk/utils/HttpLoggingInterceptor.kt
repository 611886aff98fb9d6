/*
 * Logs the request, passes it on, then logs the response with the call's duration. Request lines
 * begin with --> and response lines with <--. A failing call logs the exception and rethrows it.
 */
package com.elnezo.cuebiqsdk.utils

import com.elnezo.cuebiqsdk.EnvironmentKt
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and its response, with headers and bodies, when the level is BODY; NONE
 * logs nothing. Encoded (e.g. gzip) request bodies are not printed.
 */
class HttpLoggingInterceptor @JvmOverloads constructor(
    private val log: (String) -> Unit = { EnvironmentKt.getCurrent().internalLogger().debug(it) }
) : Interceptor {

    enum class Level { NONE, BODY }

    // Volatile, so a level set through setLevel on one thread is seen by calls running on other
    // threads.
    @Volatile
    private var level: Level = Level.NONE

    fun setLevel(level: Level): HttpLoggingInterceptor = apply { this.level = level }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)

        log("--> ${request.method} ${request.url}")
        request.headers.forEach { (name, value) -> log("$name: $value") }
        val body = request.body
        when {
            body == null -> log("--> END ${request.method}")
            request.header("Content-Encoding") != null -> log("--> END ${request.method} (encoded body omitted)")
            else -> {
                val buffer = Buffer()
                // Copies the whole request body into memory and decodes it as UTF-8, whatever its
                // content type.
                body.writeTo(buffer)
                log(buffer.readUtf8())
                log("--> END ${request.method}")
            }
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log("<-- HTTP FAILED: $e")
            throw e
        }
        // Integer division truncates: 2_700_000 ns gives 2 ms.
        val tookMs = (System.nanoTime() - startNs) / 1_000_000
        log("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
        response.headers.forEach { (name, value) -> log("$name: $value") }
        // peekBody copies the body, up to Long.MAX_VALUE bytes, without consuming it, so the
        // caller can still read the response.
        log(response.peekBody(Long.MAX_VALUE).string())
        log("<-- END HTTP")
        return response
    }
}
