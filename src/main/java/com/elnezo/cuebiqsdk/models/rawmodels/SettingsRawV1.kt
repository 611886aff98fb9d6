/*
 * Stored form of the whole Settings, pairing the raw app settings and raw SDK settings. fromModel
 * and toModel convert each part through its own raw class, and conversion is the pair a storage
 * accessor uses, with toModel forward and fromModel backward.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.settings.Settings
import com.elnezo.cuebiqsdk.storage.Conversion

internal data class SettingsRawV1(
    val appSettings: AppSettingsRawV1,
    val sdkSettings: SDKSettingsRawV1
) {
    companion object {
        fun fromModel(settings: Settings) = SettingsRawV1(
            AppSettingsRawV1.fromModel(settings.appSettings),
            SDKSettingsRawV1.fromModel(settings.sdkSettings)
        )

        val conversion: Conversion<SettingsRawV1, Settings> =
            Conversion(
                SettingsRawV1::toModel,
                ::fromModel
            )
    }

    fun toModel() = Settings(appSettings.toModel(), sdkSettings.toModel())
}
