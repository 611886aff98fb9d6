/*
 * No-argument function, used through its shared INSTANCE, that fetches the info list storage for
 * ConcreteSDKStatusAccessor by calling the injected environment's storage function.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.collection.InfoList;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InfoListStorageProvider extends Lambda<CacheStorage<InfoList>> implements Function0<CacheStorage<InfoList>> {
    public static final InfoListStorageProvider INSTANCE = new InfoListStorageProvider();

    InfoListStorageProvider() {
        // Arity zero, matching the invoke of Function0.
        super(0);
    }

    /**
     * Resolves the info list storage from the current injected environment on every call rather
     * than keeping one.
     */
    public final CacheStorage<InfoList> invoke() {
        return EnvironmentKt.getCurrentInjected().getInfoListStorage().invoke();
    }
}
