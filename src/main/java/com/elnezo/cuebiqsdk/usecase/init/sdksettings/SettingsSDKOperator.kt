/*
 * Decides whether to refresh SDK settings from the server and, when new settings arrive, stores
 * them along with a rebuilt receiver status. checkIfUpdateSettings reads the stored status once.
 * It then checks, in order, the pull schedule, the app key and the GAID, and returns a failure for
 * the first unmet condition before any network call. A successful call writes back through the
 * same accessor, and the response value is discarded.
 */
package com.elnezo.cuebiqsdk.usecase.init.sdksettings

import com.elnezo.cuebiqsdk.api.SDKSettingsResponseAction
import com.elnezo.cuebiqsdk.api.SyncSDKSettingsClient
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.models.SDKStatus
import com.elnezo.cuebiqsdk.models.buildCollectionReceiverStatus
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.settings.isTimeToPullSDKSettings
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

data class SettingsSDKOperator(
    private val sdkStatusAccessor: SDKStatusAccessor,
    private val syncSDKSettingsClient: SyncSDKSettingsClient
) {

    fun checkIfUpdateSettings(): QTry<Unit, ElnezoError> {
        // A failed read is logged and reported as a generic accessor error instead of being passed
        // on.
        val sdkStatus = sdkStatusAccessor
            .get()
            .logError()
            .success() ?: return QTry.failure(ElnezoError.accessor())

        val sdkSettings = sdkStatus.settings.sdkSettings

        if (!sdkSettings.isTimeToPullSDKSettings()) {
            // Carries the next scheduled call time so the caller can see when a pull becomes due.
            return QTry.failure(ElnezoError.noNeedToPullSettings(sdkSettings.nextSettingsAPICallAt))
        }

        val appKey = sdkStatus.settings.appSettings.appKey

        if (appKey.isEmpty()) {
            return QTry.failure(ElnezoError.missingAppKey())
        }

        val gaid = sdkStatus.consent.gaid

        // This check smart-casts gaid, so that gaid.gaid can be read below.
        if (gaid !is GAID.Available) {
            return QTry.failure(ElnezoError.gaidUnavailable())
        }

        return syncSDKSettingsClient
            .executeCall(
                appKey = appKey,
                gaid = gaid.gaid,
                lastETag = sdkSettings.eTag
            )
            .onSuccess { syncSDKSettingsResponse ->
                when (syncSDKSettingsResponse) {
                    is SDKSettingsResponseAction.NewSDKSettingsToSave -> {
                        val sdkSettingsToSave = syncSDKSettingsResponse.sdkSettings

                        // Receiver status is built from the incoming settings rather than the
                        // stored ones, and both are written together in a single modify.
                        val receiverStatus = sdkStatus.buildCollectionReceiverStatus(
                            sdkSettings = sdkSettingsToSave
                        )

                        sdkStatusAccessor.modify {
                            this.copy(
                                settings = this.settings.copy(sdkSettings = sdkSettingsToSave),
                                receiverStatus = receiverStatus
                            )
                        }
                    }
                    else -> { /* nothing to do */
                    }
                }
            }
            .map { }
    }

    companion object {

        /**
         * Created on first access and then shared, wired to the standard accessor and client.
         */
        val standard by lazy {
            SettingsSDKOperator(
                sdkStatusAccessor = SDKStatusAccessor.standard,
                syncSDKSettingsClient = SyncSDKSettingsClient.standard
            )
        }
    }
}
