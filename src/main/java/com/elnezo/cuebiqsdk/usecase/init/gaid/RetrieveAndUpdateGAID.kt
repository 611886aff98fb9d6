/*
 * Reads the device GAID from the current context and keeps it only when it is Available. It stores
 * that GAID in the SDK status through updatingGAIDIfNeeded. Any other GAID state ends as a
 * gaidUnavailable failure, and nothing is written. The result is reduced to Unit, so callers see
 * only success or the error.
 */
package com.elnezo.cuebiqsdk.usecase.init.gaid

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.currentContextual
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.extension.filterIsInstanceOf
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.updatingGAIDIfNeeded
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

internal data class RetrieveAndUpdateGAID (
        private val sdkStatusAccessor: SDKStatusAccessor
) {

    fun retrieveAndUpdate(): QTry<Unit, ElnezoError> {
        // filterIsInstanceOf gives null for a GAID that is not Available, and the let below maps
        // that null to a failure.
        return currentContextual.gaid()
                .filterIsInstanceOf(GAID.Available::class)
                .let { gaid ->
                    if (gaid != null) QTry.success(gaid)
                    else QTry.failure(ElnezoError.gaidUnavailable())
                }
                .flatMap { gaidModel ->
                    current.internalLogger().info("UpdateRegulationConsentInit -> saving new GAID and check if GAID is modified")
                    // The result of modify becomes the result of flatMap, so a failed write is
                    // returned as this method's failure.
                    sdkStatusAccessor.modify { val sdkStatus = this
                        val gaidModifiedConsent =
                                sdkStatus.consent.updatingGAIDIfNeeded(gaidModel)
                        sdkStatus.copy(consent = gaidModifiedConsent)
                    }
                }
                .map { }
    }

    companion object {
        /**
         * Created lazily once and bound to the standard status accessor.
         */
        val standard: RetrieveAndUpdateGAID by lazy {
            RetrieveAndUpdateGAID(
                sdkStatusAccessor = SDKStatusAccessor.standard
            )
        }
    }

}
