/*
 * Supplies the Settings storage to ConcreteSDKStatusAccessor through INSTANCE, which holds no
 * state and whose invoke calls the storage function held by the injected environment.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.settings.Settings;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingsStorageProvider extends Lambda<CacheStorage<Settings>> implements Function0<CacheStorage<Settings>> {
    public static final SettingsStorageProvider INSTANCE = new SettingsStorageProvider();

    SettingsStorageProvider() {
        // The arity passed is zero, matching Function0.
        super(0);
    }

    /**
     * Looks up the settings storage in the current injected environment on every call, never
     * holding a copy.
     */
    public final CacheStorage<Settings> invoke() {
        return EnvironmentKt.getCurrentInjected().getSettingsStorage().invoke();
    }
}
