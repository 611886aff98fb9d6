package com.elnezo.cuebiqsdk.models.collection;

import kotlin.collections.CollectionsKt;

public final class InfoListKt {

    /** Removes from the {@link InfoList} the info it shares with {@code infoToRemove} */
    public static final InfoList removeInfo(InfoList infoList, InfoList infoToRemove) {
        // Returns a new InfoList instead of changing infoList in place.
        return new InfoList(CollectionsKt.minus(infoList.getList(), infoToRemove.getList()));
    }
}
