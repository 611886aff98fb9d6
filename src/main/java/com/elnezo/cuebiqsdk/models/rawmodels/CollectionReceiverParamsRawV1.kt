/*
 * Holds location request settings in raw form and copies the four values one for one to and from
 * CollectionReceiverParams.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.settings.CollectionReceiverParams

data class CollectionReceiverParamsRawV1(
        val locationRequestIntervalInSeconds: Int, // seconds
        val locationRequestFastestInSeconds: Int, // seconds
        val locationRequestMaxWaitInSeconds: Int, // seconds
        val locationRequestSmallestDisplacementInMeters: Float // meters
) {
    /**
     * Arguments are passed by position, so their order must match the CollectionReceiverParams
     * constructor; the three Int fields sit next to each other, so swapping two would still
     * compile but store the wrong values.
     */
    fun toModel(): CollectionReceiverParams = CollectionReceiverParams(
            locationRequestIntervalInSeconds,
            locationRequestFastestInSeconds,
            locationRequestMaxWaitInSeconds,
            locationRequestSmallestDisplacementInMeters)

    companion object {
        fun fromModel(receiverParams: CollectionReceiverParams): CollectionReceiverParamsRawV1 =
                CollectionReceiverParamsRawV1(
                        receiverParams.locationRequestIntervalInSeconds,
                        receiverParams.locationRequestFastestInSeconds,
                        receiverParams.locationRequestMaxWaitInSeconds,
                        receiverParams.locationRequestSmallestDisplacementInMeters)

    }
}
