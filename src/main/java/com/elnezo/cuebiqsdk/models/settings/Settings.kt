/*
 * The settings the SDK keeps, app settings and SDK settings together, along with the values used
 * before anything is stored.
 */
package com.elnezo.cuebiqsdk.models.settings

import java.util.Date

data class Settings(
    val appSettings: AppSettings,
    val sdkSettings: SDKSettings
) {
    /**
     * With these values the receiver asks for a location every 300 s, no faster than every 60 s,
     * with a max wait of 900 s (three intervals) and a smallest displacement of 20 m.
     * minSupportedOSVersion 0 passes every OS version.
     */
    companion object {
        /**
         * No app key and no migration yet; the SDK settings are due to be pulled at once.
         */
        val default = Settings(
            appSettings = AppSettings(appKey = "", migrationVersion = 0),
            sdkSettings = SDKSettings(
                eTag = null,
                nextSettingsAPICallAt = Date(0),
                maxBufferSize = 500,
                thresholdForDwellingInMeters = 20f,
                ipAddressRefreshIntervalInSeconds = 3600,
                shouldCollectIfAdvertisingIdentifierDisabled = false,
                minSupportedOSVersion = 0,
                collectionReceiverParams = CollectionReceiverParams(
                    locationRequestIntervalInSeconds = 300,
                    locationRequestFastestInSeconds = 60,
                    locationRequestMaxWaitInSeconds = 900,
                    locationRequestSmallestDisplacementInMeters = 20f
                )
            )
        )
    }
}
