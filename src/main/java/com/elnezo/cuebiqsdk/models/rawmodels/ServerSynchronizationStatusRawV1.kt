/*
 * Stored form of the server synchronization status: whether the regulation consent was sent, the
 * location status and the GAID sync state. fromModel and toModel copy the flag and convert the two
 * nested states through LocationStatusRawV1 and SyncGAIDRawV1, and conversion pairs them for a
 * storage accessor.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.ServerSynchronizationStatus
import com.elnezo.cuebiqsdk.storage.Conversion

internal data class ServerSynchronizationStatusRawV1(
    val isRegulationConsentSent: Boolean,
    val locationStatus: LocationStatusRawV1,
    val syncGAID: SyncGAIDRawV1
) {
    companion object {
        fun fromModel(status: ServerSynchronizationStatus) = ServerSynchronizationStatusRawV1(
            isRegulationConsentSent = status.isRegulationConsentSent,
            locationStatus = LocationStatusRawV1.fromModel(status.locationStatus),
            syncGAID = SyncGAIDRawV1.fromModel(status.syncGAID)
        )

        val conversion: Conversion<ServerSynchronizationStatusRawV1, ServerSynchronizationStatus> =
            Conversion(
                ServerSynchronizationStatusRawV1::toModel,
                ::fromModel
            )
    }

    fun toModel() = ServerSynchronizationStatus(
        isRegulationConsentSent = isRegulationConsentSent,
        locationStatus = locationStatus.toModel(),
        syncGAID = syncGAID.toModel()
    )
}
