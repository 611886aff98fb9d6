package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.Coverage;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import m.z.c.a;
import m.z.d.l_2;

final class CoverageStorageProvider extends l_2<CacheStorage<Coverage>> implements a<CacheStorage<Coverage>> {
    public static final CoverageStorageProvider INSTANCE = new CoverageStorageProvider();

    CoverageStorageProvider() {
        super(0);
    }

    /**
     * Resolves the coverage storage from the current injected environment on every call rather
     * than keeping one.
     */
    public final CacheStorage<Coverage> invoke() {
        return (CacheStorage) EnvironmentKt.getCurrentInjected().getCoverageStorage().invoke();
    }
}
