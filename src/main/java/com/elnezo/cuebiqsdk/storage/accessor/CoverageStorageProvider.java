/*
 * Gives ConcreteSDKStatusAccessor the coverage storage on demand. INSTANCE is a no-argument
 * function with no state, and its invoke fetches the environment's storage function and calls it.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.Coverage;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CoverageStorageProvider extends Lambda<CacheStorage<Coverage>> implements Function0<CacheStorage<Coverage>> {
    public static final CoverageStorageProvider INSTANCE = new CoverageStorageProvider();

    CoverageStorageProvider() {
        // Arity zero, as Function0 takes no arguments.
        super(0);
    }

    /**
     * Resolves the coverage storage from the current injected environment on every call rather
     * than keeping one.
     */
    public final CacheStorage<Coverage> invoke() {
        return EnvironmentKt.getCurrentInjected().getCoverageStorage().invoke();
    }
}
