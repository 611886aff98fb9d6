/*
 * Pulls the settings with ETag caching: the last ETag goes into If-None-Match, and the answer
 * becomes either new settings with their ETag or a not-modified marker. Callers get a result type,
 * not raw responses.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.api.rawserver.response.SDKSettingsResponseRaw
import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.settings.SDKSettings

/**
 * What the settings call asks the SDK to do.
 */
sealed class SDKSettingsResponseAction {

    /**
     * The server sent settings different from those tagged with the last ETag.
     */
    data class NewSDKSettingsToSave(val sdkSettings: SDKSettings) : SDKSettingsResponseAction()

    /**
     * The settings tagged with the last ETag are still current.
     */
    object SDKSettingsNotModified : SDKSettingsResponseAction()
}

/**
 * Pulls the SDK settings for one device and app key, on the calling thread.
 */
interface SyncSDKSettingsClient {

    /**
     * lastETag may be null, for a first pull sent with no If-None-Match header.
     */
    fun executeCall(appKey: String, gaid: String, lastETag: String?): QTry<SDKSettingsResponseAction, ElnezoError>

    companion object {
        // Created on first access and shared.
        val standard: SyncSDKSettingsClient by lazy { SyncSDKSettingsClientStandard() }
    }
}

/**
 * GETs devices/{gaid}/settings/appspecific/platform/ANDROID/package/{packageName}/sdkversion/{elnezoSDKURLNameVersion}
 * with the last ETag in If-None-Match; a 304 answer means the settings did not change.
 */
internal class SyncSDKSettingsClientStandard : SyncSDKSettingsClient {

    /**
     * Example: a null lastETag gives an empty set of extra headers. executeSyncAnyStatus is used
     * because 304 is not a 2xx status, and executeSync would turn it into a failure. A 200 passes
     * toQTry, is parsed and is saved with the response's ETag and the current date; any other
     * status becomes a client error.
     */
    override fun executeCall(appKey: String, gaid: String, lastETag: String?): QTry<SDKSettingsResponseAction, ElnezoError> =
        ElnezoApi.buildRequest(
            appKey,
            HttpAction.Get,
            setOfNotNull(lastETag?.let { HttpHeader.IfNoneMatch(it) })
        ) { packageName ->
            ElnezoApi.devicePath(gaid, "settings", packageName) + "/sdkversion/" + current.elnezoSDKURLNameVersion()
        }
            .flatMap { ElnezoApi.executeSyncAnyStatus(it) }
            .flatMap { response ->
                if (response.code == notModified) QTry.success(SDKSettingsResponseAction.SDKSettingsNotModified)
                else response.toQTry()
                    .flatMap { ElnezoApi.parseBody(it, SDKSettingsResponseRaw::class.java) }
                    .map { SDKSettingsResponseAction.NewSDKSettingsToSave(it.toModel(response.header("ETag"), current.date())) }
            }

    private companion object {
        const val notModified = 304
    }
}
