/*
 * The serializable body of the location status call, mapping each part of a known status to its
 * raw V1 form.
 */
package com.elnezo.cuebiqsdk.api.rawserver.request

import com.elnezo.cuebiqsdk.models.consent.LocationStatus
import com.elnezo.cuebiqsdk.models.rawmodels.LocationPermissionStatusRawV1
import com.elnezo.cuebiqsdk.models.rawmodels.LocationServiceStatusRawV1

/**
 * The body of the location status call.
 */
data class LocationStatusRaw(
    val locationServiceStatus: LocationServiceStatusRawV1,
    val locationPermissionStatus: LocationPermissionStatusRawV1
) {
    companion object {
        /**
         * Only a Known status can be sent; each part converts through its own raw type's
         * fromModel.
         */
        fun fromLocationStatus(locationStatus: LocationStatus.Known) = LocationStatusRaw(
            LocationServiceStatusRawV1.fromModel(locationStatus.locationServiceStatus),
            LocationPermissionStatusRawV1.fromModel(locationStatus.locationPermissionStatus)
        )
    }
}
