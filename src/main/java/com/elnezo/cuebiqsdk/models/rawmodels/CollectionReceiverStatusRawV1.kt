/*
 * Raw form of a single flag; conversion pairs toModel with fromModel for use with Conversion.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus
import com.elnezo.cuebiqsdk.storage.Conversion

data class CollectionReceiverStatusRawV1(
        val shouldAttachIfAllowed: Boolean
) {

    fun toModel(): CollectionReceiverStatus = CollectionReceiverStatus(
        shouldAttachIfAllowed
    )

    companion object {
        // Order matters: raw-to-model first, then model-to-raw.
        val conversion = Conversion(CollectionReceiverStatusRawV1::toModel, ::fromModel)

        fun fromModel(receiverStatus: CollectionReceiverStatus) = CollectionReceiverStatusRawV1(
            receiverStatus.shouldAttachIfAllowed
        )
    }
}
