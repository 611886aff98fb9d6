/*
 * Holds AppSettings field for field in a raw V1 form, converted each way by fromModel and toModel.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.settings.AppSettings

internal data class AppSettingsRawV1(
    val appKey: String,
    val migrationVersion: Int
) {
    companion object {
        fun fromModel(appSettings: AppSettings) = AppSettingsRawV1(appSettings.appKey, appSettings.migrationVersion)
    }

    fun toModel() = AppSettings(this.appKey, this.migrationVersion)
}
