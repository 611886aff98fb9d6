/*
 * Mirrors a CollectionStatus as a raw record with the same two fields and bundles both mapping
 * directions into one Conversion.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.CollectionStatus
import com.elnezo.cuebiqsdk.storage.Conversion
import java.util.Date

internal data class CollectionStatusRawV1(
    val isCollectionEnabled: Boolean,
    val changedAt: Date?
) {

    companion object {
        fun fromModel(collectionStatus: CollectionStatus) = CollectionStatusRawV1(
            isCollectionEnabled = collectionStatus.isCollectionEnabled,
            changedAt = collectionStatus.changedAt
        )

        /**
         * Pairs the top-level toModel from this file's CollectionStatusRawV1Kt facade with
         * fromModel, which copies changedAt unchanged, null included.
         */
        val conversion: Conversion<CollectionStatusRawV1, CollectionStatus> =
            Conversion(
                CollectionStatusRawV1Kt::toModel,
                ::fromModel
            )
    }
}
