package com.elnezo.cuebiqsdk.models.settings

/**
 * How the location receiver asks for updates.
 */
data class CollectionReceiverParams(
    val locationRequestIntervalInSeconds: Int,
    val locationRequestFastestInSeconds: Int,
    val locationRequestMaxWaitInSeconds: Int,
    val locationRequestSmallestDisplacementInMeters: Float
)
