/*
 * Builds the request body that tells the server whether the advertising identifier may be used for
 * tracking.
 */
package com.elnezo.cuebiqsdk.api.rawserver.request

import com.elnezo.cuebiqsdk.models.consent.GAID

/**
 * The body of the GAID tracking call: whether the user lets the identifier be used for tracking.
 */
data class TrackingGAIDRaw(
    val trackingEnabled: Boolean
) {
    companion object {
        /**
         * Only Enabled maps to true; Disabled sends false.
         */
        fun fromStatus(status: GAID.Status) = TrackingGAIDRaw(status == GAID.Status.Enabled)
    }
}
