/*
 * Lets the SDK start location updates with given request values and stop them again.
 */
package com.elnezo.cuebiqsdk.locationservice

/**
 * Starts and stops the location updates that reach CoverageReceiver.
 */
interface LocationServiceManager {
    fun startFusedLocationClient(locationRequestParams: LocationRequestParams)

    fun stopFusedLocationClient()
}
