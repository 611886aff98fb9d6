/*
 * Supplies the flush state storage to ConcreteSDKStatusAccessor through a shared INSTANCE that
 * holds no state. Each invoke asks the injected environment for its flush state storage function
 * and returns whatever calling it yields.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.flush.FlushState;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FlushStateStorageProvider extends Lambda<CacheStorage<FlushState>> implements Function0<CacheStorage<FlushState>> {
    public static final FlushStateStorageProvider INSTANCE = new FlushStateStorageProvider();

    FlushStateStorageProvider() {
        super(0);
    }

    /**
     * Resolves the flush state storage from the current injected environment each time, so later
     * swaps are seen.
     */
    public final CacheStorage<FlushState> invoke() {
        return EnvironmentKt.getCurrentInjected().getFlushStateStorage().invoke();
    }
}
