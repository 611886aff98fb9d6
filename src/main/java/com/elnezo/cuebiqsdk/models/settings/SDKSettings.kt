/*
 * Settings given by the SDK server, plus the checks made on them: whether the running OS version
 * is supported, whether it is time to pull the settings again, and whether the location receiver
 * params differ between two settings. The clock and the OS version come from current.
 */
package com.elnezo.cuebiqsdk.models.settings

import com.elnezo.cuebiqsdk.current
import java.util.Date

/**
 * The settings the SDK server gives, tagged with eTag, and the time to ask for them again.
 */
data class SDKSettings(
    val eTag: String?,
    val nextSettingsAPICallAt: Date,
    val maxBufferSize: Int,
    val thresholdForDwellingInMeters: Float,
    val ipAddressRefreshIntervalInSeconds: Long,
    val shouldCollectIfAdvertisingIdentifierDisabled: Boolean,
    val minSupportedOSVersion: Int,
    val collectionReceiverParams: CollectionReceiverParams
) {
    /**
     * The comparison is inclusive: with minSupportedOSVersion 26, OS version 26 passes and 25 does
     * not, while 0 lets every version through.
     */
    fun isCurrentOSVersionSupported(): Boolean = current.osVersion() >= minSupportedOSVersion
}

/**
 * Strictly after nextSettingsAPICallAt, like the other schedules of the SDK.
 */
fun SDKSettings.isTimeToPullSDKSettings(): Boolean = current.date().after(nextSettingsAPICallAt)

/**
 * Uses data class equality over all four params, so an interval going from 300 to 600 gives true,
 * while a change only in eTag or maxBufferSize gives false.
 */
fun areCollectionReceiverParamsChanged(currentSDKSettings: SDKSettings, newSDKSettings: SDKSettings): Boolean =
    currentSDKSettings.collectionReceiverParams != newSDKSettings.collectionReceiverParams
