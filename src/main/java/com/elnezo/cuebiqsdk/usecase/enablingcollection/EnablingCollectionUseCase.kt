/*
 * Saves the collection-enabled flag into the stored consent and then starts or stops collection to
 * match.
 */
package com.elnezo.cuebiqsdk.usecase.enablingcollection

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.discardError
import com.elnezo.cuebiqsdk.models.consent.setCollectionEnabledToIfChanged
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify
import com.elnezo.cuebiqsdk.usecase.init.AttachDetachReceiverOperator

internal data class EnablingCollectionUseCase(
    private val sdkStatusAccessor: SDKStatusAccessor,
    private val attachDetachReceiverOperator: AttachDetachReceiverOperator
) {
    fun saveCollectionStatus(enabled: Boolean): QTry<Unit, ElnezoError> {
        // The receiver operator runs only after the write succeeds; if the write fails, the error
        // is returned and collection is not started or stopped.
        return sdkStatusAccessor
            .modify {
                copy(
                    consent = this.consent.setCollectionEnabledToIfChanged(enabled)
                )
            }
            .discardError()
            .map { attachDetachReceiverOperator.startOrStopCollection() }
    }

    companion object {
        /**
         * Shared instance built on first use from the standard accessor and operator.
         */
        val standard by lazy {
            EnablingCollectionUseCase(SDKStatusAccessor.standard, AttachDetachReceiverOperator.standard)
        }
    }
}
