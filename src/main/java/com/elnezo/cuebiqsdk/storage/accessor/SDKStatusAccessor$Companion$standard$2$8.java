package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.flush.FlushState;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import m.z.c.a;
import m.z.d.l_2;

final class FlushStateStorageProvider extends l_2<CacheStorage<FlushState>> implements a<CacheStorage<FlushState>> {
    public static final FlushStateStorageProvider INSTANCE = new FlushStateStorageProvider();

    FlushStateStorageProvider() {
        super(0);
    }

    /**
     * Resolves the flush state storage from the current injected environment each time, so later
     * swaps are seen.
     */
    public final CacheStorage<FlushState> invoke() {
        return (CacheStorage) EnvironmentKt.getCurrentInjected().getFlushStateStorage().invoke();
    }
}
