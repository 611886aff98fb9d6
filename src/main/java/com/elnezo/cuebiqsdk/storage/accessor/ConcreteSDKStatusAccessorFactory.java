/*
 * Builds a ConcreteSDKStatusAccessor wired to the nine storage providers of this package; INSTANCE
 * is the shared function with no state that is called to get a new accessor.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConcreteSDKStatusAccessorFactory extends Lambda<ConcreteSDKStatusAccessor> implements Function0<ConcreteSDKStatusAccessor> {
    public static final ConcreteSDKStatusAccessorFactory INSTANCE = new ConcreteSDKStatusAccessorFactory();

    ConcreteSDKStatusAccessorFactory() {
        super(0);
    }

    /**
     * Every call builds a new accessor with its own lock, so two such accessors share no lock; the
     * nine providers must stay in constructor parameter order.
     */
    public final ConcreteSDKStatusAccessor invoke() {
        // The providers are shared singletons, so two built accessors differ only in their
        // ReentrantReadWriteLock, which allows many readers or one writer at a time.
        return new ConcreteSDKStatusAccessor(new ReentrantReadWriteLock(), GaidStorageProvider.INSTANCE, RegulationConsentStorageProvider.INSTANCE, ServerSyncStatusStorageProvider.INSTANCE, CoverageStorageProvider.INSTANCE, CollectionStatusStorageProvider.INSTANCE, InfoListStorageProvider.INSTANCE, SettingsStorageProvider.INSTANCE, FlushStateStorageProvider.INSTANCE, CollectionReceiverStatusStorageProvider.INSTANCE);
    }
}
