/*
 * Defines the stored JSON form of LocationStatus, tagged by subtype. The service and permission
 * values are converted case by case in both directions.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.LocationStatus
import com.elnezo.cuebiqsdk.parsing.serializer.JsonSerializable

internal sealed class LocationStatusRawV1 : JsonSerializable {

    data class Known(
        val locationServiceStatus: LocationServiceStatusRawV1,
        val locationPermissionStatus: LocationPermissionStatusRawV1
    ) : LocationStatusRawV1()

    object Unknown : LocationStatusRawV1()

    companion object {
        /**
         * A Known status converts both of its values; Unknown carries none and maps to the single
         * Unknown object.
         */
        fun fromModel(locationStatus: LocationStatus): LocationStatusRawV1 = when (locationStatus) {
            is LocationStatus.Known -> Known(
                LocationServiceStatusRawV1.fromModel(locationStatus.locationServiceStatus),
                LocationPermissionStatusRawV1.fromModel(locationStatus.locationPermissionStatus)
            )
            is LocationStatus.Unknown -> Unknown
        }
    }

    override val subtype: String
        get() = when (this) {
            is Known -> "known"
            is Unknown -> "unknown"
        }

    /**
     * Known is rebuilt directly, not through LocationStatus.build. The service status goes back
     * through LocationServiceStatusRawV1Kt.toModel, and the permission through its own toModel.
     */
    fun toModel(): LocationStatus = when (this) {
        is Known -> LocationStatus.Known(
            LocationServiceStatusRawV1Kt.toModel(locationServiceStatus),
            locationPermissionStatus.toModel()
        )
        is Unknown -> LocationStatus.Unknown
    }
}
