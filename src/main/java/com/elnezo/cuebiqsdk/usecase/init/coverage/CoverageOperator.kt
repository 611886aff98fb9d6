/*
 * Keeps the stored coverage in line with a remote check. It reads the SDK status and stops early
 * with a failure when the coverage does not need a request or no GAID is available. Otherwise it
 * calls the coverage client with the app key and the available GAID, then writes the returned
 * coverage into the status consent. A lazily built shared instance wires in the standard accessor
 * and client.
 */
package com.elnezo.cuebiqsdk.usecase.init.coverage

import com.elnezo.cuebiqsdk.api.SyncCoverageClient
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.shouldRequest
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

internal data class CoverageOperator(
        private val sdkStatusAccessor: SDKStatusAccessor,
        private val syncCoverageClient: SyncCoverageClient
) {

    /**
     * Requests the coverage when needed and a GAID is available.
     * The stored coverage is updated only when the request succeeds.
     */
    fun updateCoverageIfPossible(appKey: String): QTry<Unit, ElnezoError> {

        // A failed status read is logged and turned into an accessor error, so no request is ever
        // sent without a readable status.
        val status = sdkStatusAccessor.get().logError().success() ?: return QTry.failure(ElnezoError.accessor())

        if (!status.consent.coverage.shouldRequest()) {
            // Not needing a request counts as a failure rather than success, so callers can tell
            // that no call was made.
            return QTry.failure(ElnezoError.paramNotChanged("Coverage"))
        }

        val gaid = status.consent.gaid
        if (gaid !is GAID.Available) {
            return QTry.failure(ElnezoError.gaidUnavailable())
        }

        return syncCoverageClient.executeCall(appKey, gaid)
                .onSuccess { newCoverage -> // coverage is saved only in case of success
                    sdkStatusAccessor.modify { val currentStatus = this
                        // Only the coverage field changes; every other consent and status field is
                        // copied unchanged.
                        val newConsent = currentStatus.consent.copy(coverage = newCoverage)
                        currentStatus.copy(consent = newConsent)
                    }
                }
                .map { } // discarding the result of request
    }

    companion object {
        /**
         * Built once on first access and shared by every caller of standard.
         */
        val standard: CoverageOperator by lazy {
            CoverageOperator(
                sdkStatusAccessor = SDKStatusAccessor.standard,
                syncCoverageClient = SyncCoverageClient.standard
            )
        }
    }
}
