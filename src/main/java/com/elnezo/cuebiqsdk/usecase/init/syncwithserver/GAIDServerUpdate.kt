/*
 * Sends the stored advertising ID (GAID) and its status to the backend when the stored sync state
 * says the server lacks them, then marks the GAID as sent. updateServerIfNeeded reads the SDK
 * status once and picks a case from the GAID and its SyncGAID state. It makes one or two
 * asynchronous calls through send, and each path ends by reporting success or an error to
 * onComplete.
 */
package com.elnezo.cuebiqsdk.usecase.init.syncwithserver

import com.elnezo.cuebiqsdk.api.AsyncTrackingGAIDClient
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.SyncGAID
import com.elnezo.cuebiqsdk.models.consent.updatingSyncedGAIDToSent
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

data class GAIDServerUpdate(
    private val sdkStatusAccessor: SDKStatusAccessor,
    private val trackingGAIDClient: AsyncTrackingGAIDClient
) {

    companion object {
        /**
         * Lazily built shared instance wired to the standard accessor and the standard tracking
         * client.
         */
        val standard: GAIDServerUpdate by lazy {
            GAIDServerUpdate(
                SDKStatusAccessor.standard,
                AsyncTrackingGAIDClient.standard
            )
        }
    }

    private fun send(
        gaid: GAID.Available,
        onSuccess: (Unit) -> Unit,
        onFailure: (ElnezoError) -> Unit,
        appKey: String
    ) {
        // The client's result is split so that exactly one of the two callbacks runs for each
        // call.
        trackingGAIDClient.executeCall(gaid.gaid, gaid.status, appKey)
        { res: QTry<Unit, ElnezoError> ->
            res.onSuccess(onSuccess).onFailure(onFailure)
        }
    }

    /**
     * Updates the GAID on the backend if the current GAID must be sent or a previous GAID must be
     * sent as disabled.
     */
    fun updateServerIfNeeded(onComplete: (QTry<Unit, ElnezoError>) -> Unit = {}) {
        // If reading the status fails, the error is logged and success() yields null, so the elvis
        // branch reports an accessor error.
        sdkStatusAccessor
            .get()
            .logError()
            .success()?.also { sdkStatus ->

                when (val gaid = sdkStatus.consent.gaid) {
                    is GAID.Available -> {
                        val sync = sdkStatus.consent.serverSynchronizationStatus.syncGAID

                        // The sync state is updated only after the last call in a chain succeeds,
                        // and it is written before onComplete is notified.
                        val onSuccess: (Unit) -> Unit = {
                            modify(sdkStatusAccessor) {
                                copy(consent = consent.updatingSyncedGAIDToSent())
                            }
                            onComplete(QTry.success(Unit))
                        }
                        val onFailure: (ElnezoError) -> Unit = {
                            onComplete(QTry.failure(it))
                        }

                        val appKey = sdkStatus.settings.appSettings.appKey

                        // Chains two calls: once the current GAID is accepted, the previous ID is
                        // sent as Disabled. If either call fails, onFailure runs and the stored
                        // sync state stays as it was.
                        val onSendFirstSuccess: (String) -> ((Unit) -> Unit) = { previousGaidId ->
                            {
                                // send previous gaid as disabled after sending the current one
                                send(
                                    GAID.Available(previousGaidId, GAID.Status.Disabled),
                                    onSuccess,
                                    onFailure,
                                    appKey
                                )
                            }
                        }

                        when (sync) {
                            is SyncGAID.NeverSent, is SyncGAID.CurrentShouldBeSend -> {

                                send(gaid, onSuccess, onFailure, appKey)
                            }

                            is SyncGAID.PreviousAndCurrentShouldBeSend -> {

                                send(gaid, onSendFirstSuccess(sync.previousGaid), onFailure, appKey)
                            }

                            is SyncGAID.Sent -> {
                                // Nothing is pending, so no call is made. A failure here means the
                                // GAID did not change, not that a request failed.
                                onComplete(QTry.failure(ElnezoError.paramNotChanged("gaid")))
                            }
                        }
                    }
                    else -> {
                        // Any GAID other than Available is never sent and is reported as
                        // unavailable.
                        onComplete(
                            QTry.failure(
                                ElnezoError.gaidUnavailable()
                            )
                        )
                    }
                }

            } ?: onComplete(QTry.failure(ElnezoError.accessor()))
    }
}
