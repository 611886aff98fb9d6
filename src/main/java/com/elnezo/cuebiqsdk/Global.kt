/*
 * Assembles the SDK's environment as a set of function-valued dependencies: device and locale
 * facts, HTTP clients, JSON parsers, loggers, randomness and a task runner. Callers read each
 * value by invoking its function, so locale, timezone and date are looked up at call time. In
 * contrast, standard() captures one HTTP client, one pair of loggers and one worker thread that
 * every call shares. Replacing any single function swaps that dependency without touching the
 * rest.
 */
package com.elnezo.cuebiqsdk

import android.os.Build
import com.elnezo.cuebiqsdk.api.AsyncRestClient
import com.elnezo.cuebiqsdk.api.AsyncRestClientStandard
import com.elnezo.cuebiqsdk.api.HttpHeader
import com.elnezo.cuebiqsdk.api.StandardMediaType
import com.elnezo.cuebiqsdk.api.SyncRestClient
import com.elnezo.cuebiqsdk.api.SyncRestClientStandard
import com.elnezo.cuebiqsdk.kotlinfeat.extension.millisToSeconds
import com.elnezo.cuebiqsdk.kotlinfeat.extension.toBase64
import com.elnezo.cuebiqsdk.parsing.ElnezoGsonParser
import com.elnezo.cuebiqsdk.parsing.JsonParser
import com.elnezo.cuebiqsdk.utils.GzipRequestInterceptor
import com.elnezo.cuebiqsdk.utils.HttpLoggingInterceptor
import com.elnezo.cuebiqsdk.utils.logger.SDKLoggerKt.getINTERNAL_LOG_LEVEL
import com.elnezo.cuebiqsdk.utils.logger.LogLevel
import com.elnezo.cuebiqsdk.utils.logger.Logger
import com.elnezo.cuebiqsdk.utils.logger.SDKLoggerKt.internalLogger
import com.elnezo.cuebiqsdk.utils.logger.SDKLoggerKt.publisherLogger
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlin.random.Random
import okhttp3.OkHttpClient

/**
 * Every field is a function rather than a value, so copy() with one replaced lambda yields an
 * environment that differs only in that dependency.
 */
data class Global(
    val locale: () -> Locale,
    val osVersion: () -> Int,
    val elnezoSDKVersion: () -> String,
    val elnezoSDKURLNameVersion: () -> String,
    val timezone: () -> String?,
    val timezoneOffset: () -> Long,
    val phoneManufacturer: () -> String,
    val phoneBrand: () -> String,
    val phoneModel: () -> String,
    val phoneProductName: () -> String,
    val defaultHeaders: () -> Set<HttpHeader>,
    val apiBaseUrl: () -> URL,
    val syncRestClient: () -> SyncRestClient,
    val asyncRestClient: () -> AsyncRestClient,
    val jsonParserForRaw: () -> JsonParser,
    val jsonParserForApi: () -> JsonParser,
    val toBase64: (String) -> String,
    val date: () -> Date,
    val randomNumberBetween: (Int, Int) -> Int,
    val publisherLogger: () -> Logger,
    val internalLogger: () -> Logger,
    val executeOperation: (() -> Unit) -> Unit
) {

    companion object {
        /**
         * True only when both arCurrentContextual and arCurrentInjected hold a non-null value;
         * either one being null gives false.
         */
        internal fun isInitialized(): Boolean = arCurrentContextual.get() != null && arCurrentInjected.get() != null

        fun standard(): Global {
            // A single worker thread means operations passed to executeOperation run one at a
            // time, in submission order. The Future returned by submit is dropped, so callers get
            // no result or exception back.
            val threadPool = Executors.newSingleThreadExecutor()
            val okHttpClient = OkHttpClient.Builder().apply {
                // OkHttp runs interceptors in the order they are added, so the logging interceptor
                // sees each request after the gzip interceptor has passed it on.
                addInterceptor(GzipRequestInterceptor())
                // Body-level HTTP logging is on whenever the internal log level is anything other
                // than NONE.
                addInterceptor(HttpLoggingInterceptor().setLevel(
                    if (getINTERNAL_LOG_LEVEL() == LogLevel.NONE.INSTANCE) HttpLoggingInterceptor.Level.NONE
                    else HttpLoggingInterceptor.Level.BODY
                ))
            }.build()

            // Both clients wrap the same OkHttpClient, so they share its interceptors and
            // connection pool.
            val syncRestClientStandard = SyncRestClientStandard(okHttpClient)
            val asyncRestClientStandard = AsyncRestClientStandard(okHttpClient)
            // Loggers are created once and shared by every invocation
            val internalLogger = internalLogger("SDK-debug")
            val publisherLogger = publisherLogger("ElnezoSDK")

            // rawOffset ignores daylight saving time. randomNumberBetween follows Random.nextInt,
            // so max is excluded: for example, (1, 4) yields 1, 2 or 3, and a max not above min
            // throws IllegalArgumentException.
            return Global(
                locale = { Locale.getDefault() },
                osVersion = { Build.VERSION.SDK_INT },
                timezone = { TimeZone.getDefault()?.id },
                timezoneOffset = { TimeZone.getDefault()?.rawOffset!!.millisToSeconds() },
                phoneManufacturer = { Build.MANUFACTURER },
                phoneBrand = { Build.BRAND },
                phoneModel = { Build.MODEL },
                phoneProductName = { Build.PRODUCT },
                elnezoSDKVersion = { "7.0.1" },
                elnezoSDKURLNameVersion = { "70001" },
                defaultHeaders = { setOf(
                    HttpHeader.Accept(StandardMediaType.APPLICATION_JSON),
                    HttpHeader.ContentType(StandardMediaType.APPLICATION_JSON))
                },
                apiBaseUrl = { URL("https://ingest.example") },
                syncRestClient = { syncRestClientStandard },
                asyncRestClient = { asyncRestClientStandard },
                jsonParserForRaw = { ElnezoGsonParser.forRaw },
                jsonParserForApi = { ElnezoGsonParser.forApi },
                toBase64 = { it.toBase64() },
                date = { Date() },
                randomNumberBetween = { min, max -> Random.nextInt(min, max) },
                publisherLogger = { publisherLogger },
                internalLogger = { internalLogger },
                executeOperation = { reusable -> threadPool.submit(reusable) }
            )
        }
    }
}
