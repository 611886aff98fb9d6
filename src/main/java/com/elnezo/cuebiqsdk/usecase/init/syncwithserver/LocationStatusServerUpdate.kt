/*
 * Sends the device's location status to the server when it is known and differs from the last
 * value recorded as synchronized, then stores the new value locally. The stored SDK status is read
 * through the accessor. The status is built from contextual service and permission state and sent
 * with the saved GAID and app key through the async client. Each early exit reports a specific
 * error to onComplete, and the stored status changes only inside the client's success branch.
 */
package com.elnezo.cuebiqsdk.usecase.init.syncwithserver

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.currentContextual
import com.elnezo.cuebiqsdk.api.AsyncLocationStatusClient
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.LocationStatus
import com.elnezo.cuebiqsdk.models.consent.updateLocationStatus
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

data class LocationStatusServerUpdate(
    private val sdkStatusAccessor: SDKStatusAccessor,
    private val asyncLocationStatusClient: AsyncLocationStatusClient
){
    companion object {
        val standard: LocationStatusServerUpdate by lazy {
            LocationStatusServerUpdate(
                SDKStatusAccessor.standard,
                AsyncLocationStatusClient.COMPANION.standard
            )
        }
    }

    fun updateServerIfNeeded(
        onComplete : (QTry<Unit, ElnezoError>) -> Unit = {}
    ) {
        // If reading the stored status fails, the error is logged, onComplete receives an accessor
        // error and nothing else runs.
        val currentApi = sdkStatusAccessor.get().logError().success() ?: return let {
            onComplete(QTry.failure(ElnezoError.accessor()))
        }

        // The status combines the location service state with the permission state, and the
        // permission lookup depends on the OS version.
        val locationStatus = LocationStatus.build(
            locationServiceStatus = currentContextual.locationServiceStatus(),
            locationPermissionStatus = currentContextual.locationPermissionStatus(
                current.osVersion()
            )
        )
        current.internalLogger().info("LocationStatusServerUpdate -> locationStatus is: $locationStatus")
        // Only a Known status is sent; any other result reaches the final branch and reports a
        // missing mandatory parameter.
        if (locationStatus is LocationStatus.Known) {
            // Comparing with the last synchronized value skips the network call when nothing
            // changed; that case reports paramNotChanged instead.
            if(currentApi.consent.serverSynchronizationStatus.locationStatus != locationStatus) {
                // The server call needs an available GAID, so any other saved GAID state ends the
                // update with gaidUnavailable before any request.
                val gaid = when (val savedGaid = currentApi.consent.gaid) {
                    is GAID.Available -> savedGaid.gaid
                    else -> return onComplete(QTry.failure(ElnezoError.gaidUnavailable()))
                }
                current.internalLogger().info("LocationStatus API call started")
                asyncLocationStatusClient.executeCall(
                    locationStatus,
                    gaid,
                    currentApi.settings.appSettings.appKey
                ) {
                    it.onSuccess {
                        current.internalLogger().info("Modify saved LocationStatus: $locationStatus")
                        // The local copy is updated only after a successful call, so after a
                        // failure the comparison above still differs and a later run sends the
                        // status again.
                        modify(sdkStatusAccessor) {
                            copy(
                                consent = consent.updateLocationStatus(locationStatus)
                            )
                        }
                    }.onFailure {
                        // A failed call is only logged, and the saved status keeps its old value.
                        current.internalLogger().error("LocationStatusServerUpdate API call failed with: $it", it)
                    }
                }
            } else {
                onComplete(QTry.failure(ElnezoError.paramNotChanged("Location status")))
            }
        } else {
            onComplete(QTry.failure(ElnezoError.missingMandatoryParam("location status")))
        }
    }
}
