package com.elnezo.cuebiqsdk.models.collection

import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus

/**
 * The device's state when a point was collected; null where it could not be told.
 */
data class Metadata(
    val wifiSsid: String?,
    val batteryLevel: Float,
    val dataConnectionType: String?,
    val isRoaming: Boolean?,
    val isAppInBackground: Boolean?,
    val ipAddress: IpAddress?,
    val locationPermissionStatus: LocationPermissionStatus
)
