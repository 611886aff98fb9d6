/*
 * Pairs the location service state with the permission, and collapses to Unknown when the service
 * state is unknown.
 */
package com.elnezo.cuebiqsdk.models.consent

/**
 * The device's location service and permission as told to the server.
 */
sealed class LocationStatus {

    data class Known(
        val locationServiceStatus: LocationServiceStatus,
        val locationPermissionStatus: LocationPermissionStatus
    ) : LocationStatus()

    object Unknown : LocationStatus()

    /**
     * The permission is dropped when the service is UNKNOWN; for example, UNKNOWN with ALWAYS
     * gives Unknown.
     */
    companion object {
        /**
         * Known unless the state of the location service cannot be told.
         */
        fun build(
            locationServiceStatus: LocationServiceStatus,
            locationPermissionStatus: LocationPermissionStatus
        ): LocationStatus =
            if (locationServiceStatus == LocationServiceStatus.UNKNOWN) Unknown
            else Known(locationServiceStatus, locationPermissionStatus)
    }
}
