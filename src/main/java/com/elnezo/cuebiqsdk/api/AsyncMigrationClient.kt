/*
 * Declares the migration upload and a lazily built standard client. The standard client sends the
 * stored payload unchanged and gives the caller no way to learn the outcome.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.current

/**
 * Sends the collected payload that the old SDK had not flushed yet. The call runs in the
 * background and its result is only logged.
 */
interface AsyncMigrationClient {

    fun executeCall(payload: String, appKey: String)

    companion object {
        // Created on first use and then shared by every caller.
        val standard: AsyncMigrationClient by lazy { AsyncMigrationClientStandard() }
    }
}

/**
 * POSTs the payload, a JSON text already, to collection/appspecific/platform/ANDROID/package/{packageName}.
 */
internal class AsyncMigrationClientStandard : AsyncMigrationClient {

    override fun executeCall(payload: String, appKey: String) {
        // The payload goes out as given, without passing through the API JSON parser, labelled as
        // JSON.
        val request = ElnezoApi.buildRequest(appKey, HttpAction.Post(payload, StandardMediaType.APPLICATION_JSON)) { packageName ->
            ElnezoApi.appPath("collection", packageName)
        }
        ElnezoApi.executeAsync(request) { result ->
            result
                .onSuccess { current.internalLogger().info("migration payload sent") }
                .onFailure { current.internalLogger().error("migration payload not sent: ${it.message}", it) }
        }
    }
}
