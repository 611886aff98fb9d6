/*
 * Tracks which consent data the server still lacks.
 */
package com.elnezo.cuebiqsdk.models.consent

/**
 * What the server already knows: whether the regulation consent was sent, the last location
 * status sent, and what is left to send of the GAID.
 */
internal data class ServerSynchronizationStatus(
    val isRegulationConsentSent: Boolean,
    val locationStatus: LocationStatus,
    val syncGAID: SyncGAID
) {
    companion object {
        /**
         * The starting state, before anything is sent: consent flag false, location status
         * Unknown, GAID NeverSent.
         */
        fun starting() = ServerSynchronizationStatus(
            isRegulationConsentSent = false,
            locationStatus = LocationStatus.Unknown,
            syncGAID = SyncGAID.NeverSent
        )
    }
}
