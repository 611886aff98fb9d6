package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.settings.Settings;
import com.elnezo.cuebiqsdk.storage.CacheStorage;

import m.z.c.a;
import m.z.d.l_2;

final class SettingsStorageProvider extends l_2<CacheStorage<Settings>> implements a<CacheStorage<Settings>> {
    public static final SettingsStorageProvider INSTANCE = new SettingsStorageProvider();

    SettingsStorageProvider() {
        super(0);
    }

    /**
     * Looks up the settings storage in the current injected environment on every call, never
     * holding a copy.
     */
    public final CacheStorage<Settings> invoke() {
        return (CacheStorage) EnvironmentKt.getCurrentInjected().getSettingsStorage().invoke();
    }
}
