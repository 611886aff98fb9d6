/*
 * Hands ConcreteSDKStatusAccessor the GAID storage through INSTANCE, a no-argument function with
 * no state that calls the storage function held by the injected environment.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.GAID;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GaidStorageProvider extends Lambda<CacheStorage<GAID>> implements Function0<CacheStorage<GAID>> {
    public static final GaidStorageProvider INSTANCE = new GaidStorageProvider();

    GaidStorageProvider() {
        // Zero is the arity of this Function0.
        super(0);
    }

    /**
     * Looks up the current injected environment on every call, so a replaced environment is seen
     * on later calls.
     */
    public final CacheStorage<GAID> invoke() {
        return EnvironmentKt.getCurrentInjected().getGaidStorage().invoke();
    }
}
