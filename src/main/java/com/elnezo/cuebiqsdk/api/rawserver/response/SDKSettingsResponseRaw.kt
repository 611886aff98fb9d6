/*
 * Converts the settings call's answer into SDKSettings. It turns the relative next-call delay into
 * an absolute date and copies the other values as they are.
 */
package com.elnezo.cuebiqsdk.api.rawserver.response

import com.elnezo.cuebiqsdk.kotlinfeat.extension.addSeconds
import com.elnezo.cuebiqsdk.models.rawmodels.CollectionReceiverParamsRawV1
import com.elnezo.cuebiqsdk.models.settings.SDKSettings
import java.util.Date

/**
 * The answer of the settings call; the next pull is due nextCallInSeconds after it came, and the
 * response's ETag tags the settings.
 */
data class SDKSettingsResponseRaw(
    val nextCallInSeconds: Long,
    val maxBufferSize: Int,
    val thresholdForDwellingInMeters: Float,
    val ipAddressRefreshIntervalInSeconds: Long,
    val shouldCollectIfAdvertisingIdentifierDisabled: Boolean,
    val minSupportedOSVersion: Int,
    val collectionReceiverParams: CollectionReceiverParamsRawV1
) {
    /**
     * eTag is passed in apart from the body fields and may be null. nextSettingsAPICallAt is now
     * plus nextCallInSeconds, so 86400 gives the same time one day later. collectionReceiverParams
     * is converted by its own toModel.
     */
    fun toModel(eTag: String?, now: Date) = SDKSettings(
        eTag = eTag,
        nextSettingsAPICallAt = now.addSeconds(nextCallInSeconds),
        maxBufferSize = maxBufferSize,
        thresholdForDwellingInMeters = thresholdForDwellingInMeters,
        ipAddressRefreshIntervalInSeconds = ipAddressRefreshIntervalInSeconds,
        shouldCollectIfAdvertisingIdentifierDisabled = shouldCollectIfAdvertisingIdentifierDisabled,
        minSupportedOSVersion = minSupportedOSVersion,
        collectionReceiverParams = collectionReceiverParams.toModel()
    )
}
