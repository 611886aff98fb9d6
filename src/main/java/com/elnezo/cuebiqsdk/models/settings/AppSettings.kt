package com.elnezo.cuebiqsdk.models.settings

/**
 * The publisher's app key and the version of the last migration of old preferences.
 */
data class AppSettings(
    val appKey: String,
    val migrationVersion: Int
)
