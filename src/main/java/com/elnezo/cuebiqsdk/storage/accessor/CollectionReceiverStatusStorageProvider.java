/*
 * Supplies ConcreteSDKStatusAccessor with the collection receiver status storage. The single
 * INSTANCE holds no state and is a no-argument function that asks the injected environment for its
 * storage function and invokes it.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CollectionReceiverStatusStorageProvider extends Lambda<CacheStorage<CollectionReceiverStatus>> implements Function0<CacheStorage<CollectionReceiverStatus>> {
    public static final CollectionReceiverStatusStorageProvider INSTANCE = new CollectionReceiverStatusStorageProvider();

    CollectionReceiverStatusStorageProvider() {
        // The zero is the function's arity, matching Function0.
        super(0);
    }

    /**
     * Reads the collection receiver status storage from the current injected environment on every
     * call, so a replaced environment is picked up.
     */
    public final CacheStorage<CollectionReceiverStatus> invoke() {
        return EnvironmentKt.getCurrentInjected().getCollectionReceiverStatusStorage().invoke();
    }
}
