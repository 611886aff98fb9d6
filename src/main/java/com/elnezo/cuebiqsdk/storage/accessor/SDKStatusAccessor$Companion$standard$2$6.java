package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.collection.InfoList;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import m.z.c.a;
import m.z.d.l_2;

final class InfoListStorageProvider extends l_2<CacheStorage<InfoList>> implements a<CacheStorage<InfoList>> {
    public static final InfoListStorageProvider INSTANCE = new InfoListStorageProvider();

    InfoListStorageProvider() {
        super(0);
    }

    /**
     * Resolves the info list storage from the current injected environment on every call rather
     * than keeping one.
     */
    public final CacheStorage<InfoList> invoke() {
        return (CacheStorage) EnvironmentKt.getCurrentInjected().getInfoListStorage().invoke();
    }
}
