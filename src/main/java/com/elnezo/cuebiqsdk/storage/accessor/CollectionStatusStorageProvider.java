/*
 * No-argument function handed to ConcreteSDKStatusAccessor that yields the collection status
 * storage. The environment's getter returns a function, and invoking that function gives the
 * storage, so which instance comes back is up to the environment.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.CollectionStatus;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CollectionStatusStorageProvider extends Lambda<CacheStorage<CollectionStatus>> implements Function0<CacheStorage<CollectionStatus>> {
    public static final CollectionStatusStorageProvider INSTANCE = new CollectionStatusStorageProvider();

    CollectionStatusStorageProvider() {
        super(0);
    }

    /**
     * Reads the collection status storage from the injected environment each time, so a swapped
     * environment is picked up.
     */
    public final CacheStorage<CollectionStatus> invoke() {
        return EnvironmentKt.getCurrentInjected().getCollectionStatusStorage().invoke();
    }
}
