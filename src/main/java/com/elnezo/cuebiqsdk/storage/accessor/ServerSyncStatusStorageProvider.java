/*
 * Gives ConcreteSDKStatusAccessor the server synchronization status storage. INSTANCE is a shared
 * no-argument function with no state, and each invoke fetches the environment's storage function,
 * calls it and returns the storage it yields.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.ServerSynchronizationStatus;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServerSyncStatusStorageProvider extends Lambda<CacheStorage<ServerSynchronizationStatus>> implements Function0<CacheStorage<ServerSynchronizationStatus>> {
    public static final ServerSyncStatusStorageProvider INSTANCE = new ServerSyncStatusStorageProvider();

    ServerSyncStatusStorageProvider() {
        // Zero arity, as Function0 takes no arguments.
        super(0);
    }

    /**
     * Reads the server sync status storage from the current injected environment on each call, so
     * replacing that environment changes the result.
     */
    public final CacheStorage<ServerSynchronizationStatus> invoke() {
        return EnvironmentKt.getCurrentInjected().getServerSyncStatusStorage().invoke();
    }
}
