/*
 * Sends the stored regulation consent to the server when one is pending, then records it as sent.
 * updateServerIfNeeded reads the SDK status once. It then checks, in order, for an app key, a
 * consent to send and an available GAID, and reports the first one missing through onComplete
 * without making a network call. After a successful call the stored status is modified before
 * onComplete runs; after a failure the status is left unchanged.
 */
package com.elnezo.cuebiqsdk.usecase.regulation

import com.elnezo.cuebiqsdk.api.AsyncConsentClient
import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.changeRegulationSentStatusIfPossibleTo
import com.elnezo.cuebiqsdk.models.consent.regulationConsentToSend
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

data class RegulationConsentServerUpdate(
    private val sdkStatusAccessor: SDKStatusAccessor,
    private val asyncConsentClient: AsyncConsentClient
) {

    fun updateServerIfNeeded(onComplete: (QTry<Unit, ElnezoError>) -> Unit = {}) {
        // An unreadable status is logged and reported as an accessor failure.
        val sdkStatus = sdkStatusAccessor.get().logError().success() ?: run {
            onComplete(QTry.failure(ElnezoError.accessor()))
            return
        }

        val appKey = sdkStatus.settings.appSettings.appKey

        if (appKey.isEmpty()) {
            onComplete(QTry.failure(ElnezoError.missingAppKey()))
            return
        }

        // Null here means nothing is pending, which is reported as a paramNotChanged failure
        // rather than as success.
        val regulationConsent = sdkStatus.consent.regulationConsentToSend() ?: run {
            onComplete(QTry.failure(ElnezoError.paramNotChanged("Regulation consent")))
            return
        }

        val gaid = sdkStatus.consent.gaid
        if (gaid !is GAID.Available) {
            onComplete(QTry.failure(ElnezoError.gaidUnavailable()))
            return
        }

        current.internalLogger.invoke().debug("consent updateServerIfNeeded -> sending consent")

        // Both branches forward the client's own result to onComplete.
        asyncConsentClient.executeCall(regulationConsent, gaid.gaid, appKey) { result ->
            result.onSuccess {
                current.internalLogger.invoke().debug("consent updateServerIfNeeded -> consent is sync with server")
                // Mark the regulation consent as sent
                sdkStatusAccessor.modify {
                    // This runs before onComplete, so a caller that reads the status afterwards
                    // already sees the changed sent status.
                    copy(consent = consent.changeRegulationSentStatusIfPossibleTo(true))
                }
                onComplete(result)
            }.onFailure { error ->
                current.internalLogger.invoke().debug("updateServerIfNeeded ends with error: $error")
                onComplete(result)
            }
        }
    }

    companion object {
        val standard by lazy {
            RegulationConsentServerUpdate(
                sdkStatusAccessor = SDKStatusAccessor.standard,
                asyncConsentClient = AsyncConsentClient.COMPANION.standard
            )
        }
    }
}
