/*
 * Starts or stops the fused location updates to match the stored SDK status. startOrStopCollection
 * reads the status once through the accessor and lets SDKStatusKt.shouldAttachReceiver pick the
 * action. It then drives the location service manager, and after an attach it writes the status
 * back with the attach request cleared.
 */
package com.elnezo.cuebiqsdk.usecase.init

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.currentContextual
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.locationservice.LocationRequestParams
import com.elnezo.cuebiqsdk.models.CollectionReceiverAction
import com.elnezo.cuebiqsdk.models.SDKStatusKt
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

/**
 * Attaches or detaches the location receiver as the stored status requires.
 */
data class AttachDetachReceiverOperator(
    private val sdkStatusAccessor: SDKStatusAccessor
) {

    /**
     * Attach starts the location updates with the settings' receiver params and clears the
     * attach request; Detach stops them; DoNothing leaves the receiver as it is. Without a
     * readable status nothing changes.
     */
    fun startOrStopCollection() {
        // A failed read is logged by logError before the early return.
        val sdkStatus = sdkStatusAccessor.get().logError().success() ?: return

        when (SDKStatusKt.shouldAttachReceiver(sdkStatus)) {
            CollectionReceiverAction.Attach -> {
                current.internalLogger().info("attach receiver")
                // The receiver params come from the stored SDK settings; with the defaults this is
                // a 300 s interval, 60 s fastest, 900 s max wait and 20 m smallest displacement.
                currentContextual.locationServiceManager().startFusedLocationClient(
                    LocationRequestParams.fromCollectionReceiverParams(
                        sdkStatus.settings.sdkSettings.collectionReceiverParams
                    )
                )
                // modify passes the transform the status it reads, and only shouldAttachIfAllowed
                // inside receiverStatus changes. The location updates are started before this flag
                // is cleared.
                sdkStatusAccessor.modify {
                    copy(receiverStatus = receiverStatus.copy(shouldAttachIfAllowed = false))
                }
            }
            CollectionReceiverAction.Detach -> {
                currentContextual.locationServiceManager().stopFusedLocationClient()
                // Detach leaves the stored status unchanged and only logs the consent status text.
                current.internalLogger().info(SDKStatusKt.showConsentStatus(sdkStatus))
            }
            CollectionReceiverAction.DoNothing -> {
            }
        }
    }

    companion object {
        /**
         * Built on first use, around SDKStatusAccessor.standard.
         */
        val standard: AttachDetachReceiverOperator by lazy {
            AttachDetachReceiverOperator(SDKStatusAccessor.standard)
        }
    }
}
