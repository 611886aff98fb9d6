package com.elnezo.cuebiqsdk.models.collection;

import m.u.h_2;

public final class InfoListKt {

    /** Removes from the {@link InfoList} the info it shares with {@code infoToRemove} */
    public static final InfoList removeInfo(InfoList infoList, InfoList infoToRemove) {
        // Returns a new InfoList instead of changing infoList in place.
        return new InfoList(h_2.D(infoList.getList(), infoToRemove.getList()));
    }
}
