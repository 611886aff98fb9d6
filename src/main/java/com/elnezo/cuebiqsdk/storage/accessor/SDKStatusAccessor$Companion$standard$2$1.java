package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.GAID;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import m.z.c.a;
import m.z.d.l_2;

final class GaidStorageProvider extends l_2<CacheStorage<GAID>> implements a<CacheStorage<GAID>> {
    public static final GaidStorageProvider INSTANCE = new GaidStorageProvider();

    GaidStorageProvider() {
        super(0);
    }

    /**
     * Looks up the current injected environment on every call, so a replaced environment is seen
     * on later calls.
     */
    public final CacheStorage<GAID> invoke() {
        return (CacheStorage) EnvironmentKt.getCurrentInjected().getGaidStorage().invoke();
    }
}
