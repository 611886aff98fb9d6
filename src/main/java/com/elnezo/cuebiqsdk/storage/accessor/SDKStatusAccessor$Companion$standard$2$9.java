package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import m.z.c.a;
import m.z.d.l_2;

final class CollectionReceiverStatusStorageProvider extends l_2<CacheStorage<CollectionReceiverStatus>> implements a<CacheStorage<CollectionReceiverStatus>> {
    public static final CollectionReceiverStatusStorageProvider INSTANCE = new CollectionReceiverStatusStorageProvider();

    CollectionReceiverStatusStorageProvider() {
        super(0);
    }

    /**
     * Reads the collection receiver status storage from the current injected environment on every
     * call, so a replaced environment is picked up.
     */
    public final CacheStorage<CollectionReceiverStatus> invoke() {
        return (CacheStorage) EnvironmentKt.getCurrentInjected().getCollectionReceiverStatusStorage().invoke();
    }
}
