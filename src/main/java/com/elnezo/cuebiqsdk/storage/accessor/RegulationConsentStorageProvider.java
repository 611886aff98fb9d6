/*
 * Provides the regulation consent storage to ConcreteSDKStatusAccessor. INSTANCE is a no-argument
 * function with no state, and its invoke gets the environment's storage function and calls it, so
 * the environment decides which storage is returned.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RegulationConsentStorageProvider extends Lambda<CacheStorage<RegulationConsent>> implements Function0<CacheStorage<RegulationConsent>> {
    public static final RegulationConsentStorageProvider INSTANCE = new RegulationConsentStorageProvider();

    RegulationConsentStorageProvider() {
        // Zero is the arity that Function0 requires.
        super(0);
    }

    /**
     * Resolves the regulation consent storage from the currently injected environment each time,
     * never from a value kept at construction.
     */
    public final CacheStorage<RegulationConsent> invoke() {
        return EnvironmentKt.getCurrentInjected().getRegulationConsentStorage().invoke();
    }
}
