/*
 * Turns the server-given collection receiver parameters, stated in seconds, into the millisecond
 * values a location request takes. The displacement in meters passes through unchanged.
 */
package com.elnezo.cuebiqsdk.locationservice

import com.elnezo.cuebiqsdk.models.settings.CollectionReceiverParams

/**
 * The values of a location request, in the units the location client takes.
 */
data class LocationRequestParams(
    val intervalInMillis: Long,
    val fastestInMillis: Long,
    val maxWaitInMillis: Long,
    val smallestDisplacementInMeters: Float
) {
    companion object {
        private const val millisInSecond = 1000L

        /**
         * Each seconds value is multiplied by 1000, so an interval of 300 seconds becomes 300000
         * ms.
         */
        fun fromCollectionReceiverParams(params: CollectionReceiverParams) = LocationRequestParams(
            intervalInMillis = params.locationRequestIntervalInSeconds * millisInSecond,
            fastestInMillis = params.locationRequestFastestInSeconds * millisInSecond,
            maxWaitInMillis = params.locationRequestMaxWaitInSeconds * millisInSecond,
            smallestDisplacementInMeters = params.locationRequestSmallestDisplacementInMeters
        )
    }
}
