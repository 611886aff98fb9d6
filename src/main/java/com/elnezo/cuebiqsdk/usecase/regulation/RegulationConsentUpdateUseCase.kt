/*
 * Applies a user's regulation consent choice. It stores the choice in the SDK status, asks the
 * receiver operator to start or stop collection, then tries to sync the choice with the server.
 * The local update is kept even when the server sync fails, and onComplete reports only the
 * outcome of the sync.
 */
package com.elnezo.cuebiqsdk.usecase.regulation

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.consent.updateRegulationConsent
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify
import com.elnezo.cuebiqsdk.usecase.init.AttachDetachReceiverOperator

class RegulationConsentUpdateUseCase(
    private val sdkStatusAccessor: SDKStatusAccessor,
    private val syncWithServer: RegulationConsentServerUpdate,
    private val attachDetachReceiverOperator: AttachDetachReceiverOperator
    ) {

    fun updateRegulationConsent(regulationConsentEvent: RegulationConsentEvent, onComplete: (QTry<Unit, ElnezoError>) -> Unit = {}) {
        // This is written first. With the standard instances, both this step and the sync use one
        // shared accessor, so the sync reads this new consent.
        sdkStatusAccessor.modify {
            copy(consent = consent.updateRegulationConsent(regulationConsentEvent.granted, regulationConsentEvent.consentFlow, regulationConsentEvent.consentText))
        }

        attachDetachReceiverOperator.startOrStopCollection()

        syncWithServer.updateServerIfNeeded(onComplete)
    }

    companion object {
        val standard by lazy {
            RegulationConsentUpdateUseCase(
                    SDKStatusAccessor.standard,
                    RegulationConsentServerUpdate.standard,
                    AttachDetachReceiverOperator.standard
            )
        }
    }

}
