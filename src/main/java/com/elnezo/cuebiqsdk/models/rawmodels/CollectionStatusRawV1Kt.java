/*
 * Converts the stored V1 collection status into the model by copying the enabled flag and its
 * change time unchanged.
 */
package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.models.consent.CollectionStatus;

public final class CollectionStatusRawV1Kt {

    public static final CollectionStatus toModel(CollectionStatusRawV1 collectionStatusRaw) {
        return new CollectionStatus(
            collectionStatusRaw.isCollectionEnabled(),
            collectionStatusRaw.getChangedAt()
        );
    }
}
