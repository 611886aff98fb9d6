/*
 * Stored form of the server-given SDK settings. It is kept inside SettingsRawV1 and is not read on
 * its own, so it has no conversion. fromModel and toModel copy the scalar fields unchanged and
 * pass collectionReceiverParams through CollectionReceiverParamsRawV1 in both directions.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.settings.SDKSettings
import java.util.Date

/**
 * When written by ElnezoGsonParser, nextSettingsAPICallAt uses its millisecond, zone-offset date
 * pattern. A null eTag is left out of the JSON, because Gson skips null fields by default, and it
 * reads back as null.
 */
internal data class SDKSettingsRawV1(
    val eTag: String?,
    val nextSettingsAPICallAt: Date,
    val maxBufferSize: Int,
    val thresholdForDwellingInMeters: Float,
    val ipAddressRefreshIntervalInSeconds: Long,
    val shouldCollectIfAdvertisingIdentifierDisabled: Boolean,
    val minSupportedOSVersion: Int,
    val collectionReceiverParams: CollectionReceiverParamsRawV1
) {
    companion object {
        fun fromModel(sdkSettings: SDKSettings) = SDKSettingsRawV1(
            eTag = sdkSettings.eTag,
            nextSettingsAPICallAt = sdkSettings.nextSettingsAPICallAt,
            maxBufferSize = sdkSettings.maxBufferSize,
            thresholdForDwellingInMeters = sdkSettings.thresholdForDwellingInMeters,
            ipAddressRefreshIntervalInSeconds = sdkSettings.ipAddressRefreshIntervalInSeconds,
            shouldCollectIfAdvertisingIdentifierDisabled = sdkSettings.shouldCollectIfAdvertisingIdentifierDisabled,
            minSupportedOSVersion = sdkSettings.minSupportedOSVersion,
            collectionReceiverParams = CollectionReceiverParamsRawV1.fromModel(sdkSettings.collectionReceiverParams)
        )
    }

    /**
     * Named arguments map each field by name, so a field added to SDKSettings must also be added
     * here and in fromModel.
     */
    fun toModel() = SDKSettings(
        eTag = eTag,
        nextSettingsAPICallAt = nextSettingsAPICallAt,
        maxBufferSize = maxBufferSize,
        thresholdForDwellingInMeters = thresholdForDwellingInMeters,
        ipAddressRefreshIntervalInSeconds = ipAddressRefreshIntervalInSeconds,
        shouldCollectIfAdvertisingIdentifierDisabled = shouldCollectIfAdvertisingIdentifierDisabled,
        minSupportedOSVersion = minSupportedOSVersion,
        collectionReceiverParams = collectionReceiverParams.toModel()
    )
}
