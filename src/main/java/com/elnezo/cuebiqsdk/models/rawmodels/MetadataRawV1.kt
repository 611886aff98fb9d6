/*
 * The stored form of Metadata. Every field is copied as it is, except the IP address and the
 * permission, which go through their raw types.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.collection.Metadata

data class MetadataRawV1(
    val wifiSsid: String?,
    val batteryLevel: Float,
    val dataConnectionType: String?,
    val isRoaming: Boolean?,
    val isAppInBackground: Boolean?,
    val ipAddress: IpAddressRawV1?,
    val locationPermissionStatus: LocationPermissionStatusRawV1
) {
    companion object {
        /**
         * A null IP address stays null, and a present one becomes IpAddressRawV1. The other
         * nullable fields keep their null, so a value that could not be told is stored as missing.
         */
        fun fromModel(metadata: Metadata) = MetadataRawV1(
            wifiSsid = metadata.wifiSsid,
            batteryLevel = metadata.batteryLevel,
            dataConnectionType = metadata.dataConnectionType,
            isRoaming = metadata.isRoaming,
            isAppInBackground = metadata.isAppInBackground,
            ipAddress = metadata.ipAddress?.let { IpAddressRawV1.fromModel(it) },
            locationPermissionStatus = LocationPermissionStatusRawV1.fromModel(metadata.locationPermissionStatus)
        )
    }

    /**
     * Reverses fromModel field by field; an absent IP address again stays null.
     */
    fun toModel() = Metadata(
        wifiSsid = wifiSsid,
        batteryLevel = batteryLevel,
        dataConnectionType = dataConnectionType,
        isRoaming = isRoaming,
        isAppInBackground = isAppInBackground,
        ipAddress = ipAddress?.toModel(),
        locationPermissionStatus = locationPermissionStatus.toModel()
    )
}
