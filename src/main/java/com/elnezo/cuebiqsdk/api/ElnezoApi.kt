/*
 * Every server client builds its request through buildRequest and sends it with executeSync,
 * executeSyncAnyStatus or executeAsync, so the URL layout, headers and error mapping live in one
 * place. Each step returns a QTry, and the first failure skips the rest of the chain.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.currentContextual
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import java.net.URL
import okhttp3.Request

/**
 * The pieces every SDK server call shares: the URL under apiBaseUrl built from the app's package
 * name, the default headers with the app key, JSON bodies through the API parser, and transport
 * errors turned into client ElnezoErrors.
 */
internal object ElnezoApi {

    /**
     * The shared tail of every path, followed directly by the package name.
     */
    private const val platform = "platform/ANDROID/package/"

    /**
     * The path of a call about one device of this app, e.g.
     * devices/{gaid}/coverage/appspecific/platform/ANDROID/package/{packageName}.
     */
    fun devicePath(gaid: String, resource: String, packageName: String): String =
        "devices/$gaid/$resource/appspecific/$platform$packageName"

    /**
     * The path of a call about this app only, e.g. collection/appspecific/platform/ANDROID/package/{packageName}.
     */
    fun appPath(resource: String, packageName: String): String =
        "$resource/appspecific/$platform$packageName"

    /**
     * URL(base, path) resolves the path relative to apiBaseUrl: a base ending in /v1/ keeps v1,
     * while one ending in /v1 has that segment replaced. The app key is added as an Authorization
     * header next to the default headers and extraHeaders. A failed package name lookup or a
     * malformed URL ends as a failure.
     */
    fun buildRequest(
        appKey: String,
        action: HttpAction,
        extraHeaders: Set<HttpHeader> = emptySet(),
        path: (packageName: String) -> String
    ): QTry<Request, ElnezoError> =
        currentContextual.packageName()
            .flatMap { packageName -> QTry.catching { URL(current.apiBaseUrl(), path(packageName)) } }
            .flatMap { url ->
                RequestConfiguration(
                    action,
                    current.defaultHeaders() + HttpHeader.ElnezoAuth(appKey) + extraHeaders,
                    url
                ).buildRequest()
            }

    /**
     * A body that the API parser cannot serialize is returned as a failure rather than sent.
     */
    fun <T> jsonPost(body: T, clazz: Class<T>): QTry<HttpAction, ElnezoError> =
        current.jsonParserForApi()
            .fromObjectToJson(body, clazz)
            .map { HttpAction.Post(it, StandardMediaType.APPLICATION_JSON) }

    /**
     * A response without a body is handed to the parser as an empty string, so the parser decides
     * whether that fails.
     */
    fun <T> parseBody(response: RestClientResponse, clazz: Class<T>): QTry<T, ElnezoError> =
        current.jsonParserForApi().fromJsonToObject(response.body.orEmpty(), clazz)

    /**
     * Runs the request on the calling thread; the response counts only with a 2xx status.
     */
    fun executeSync(request: Request): QTry<RestClientResponse, ElnezoError> =
        executeSyncAnyStatus(request).flatMap { it.toQTry() }

    /**
     * Runs the request on the calling thread and returns the response whatever its status.
     */
    fun executeSyncAnyStatus(request: Request): QTry<RestClientResponse, ElnezoError> =
        current.syncRestClient()
            .executeSyncCall(request)
            .mapError { ElnezoError.client(it.errorMessage) }

    /**
     * Runs the built request asynchronously and tells onComplete whether a 2xx response came. A
     * request that could not be built reaches onComplete at once, with no network call.
     */
    fun executeAsync(request: QTry<Request, ElnezoError>, onComplete: (QTry<Unit, ElnezoError>) -> Unit) {
        // Transport errors and non-2xx statuses both end as client ElnezoErrors. The response
        // itself is dropped, so callers learn only success or failure.
        when (request) {
            is QTry.Failure -> onComplete(request.ignoreSuccessValue())
            is QTry.Success -> current.asyncRestClient().executeAsyncCall(request.value) { result ->
                onComplete(
                    result
                        .mapError { ElnezoError.client(it.errorMessage) }
                        .flatMap { it.toQTry() }
                        .ignoreSuccessValue()
                )
            }
        }
    }
}
