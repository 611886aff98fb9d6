/*
 * Bundles storage providers, one for each persisted model, each a function returning a
 * CacheStorage. createStandard builds every storage from the app's files directory and wraps each
 * in a lambda that returns that same instance. setStandard installs the result into
 * arCurrentInjected, passing null as the expected current value, so it only takes effect while
 * nothing is installed yet.
 */
package com.elnezo.cuebiqsdk

import android.content.Context
import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus
import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.consent.CollectionStatus
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.models.consent.ServerSynchronizationStatus
import com.elnezo.cuebiqsdk.models.flush.FlushState
import com.elnezo.cuebiqsdk.models.settings.Settings
import com.elnezo.cuebiqsdk.storage.CacheStorage

/**
 * Fields are functions rather than storages, so consumers fetch the storage through a call.
 * Because this is a data class, equality compares these lambda references, not the storages behind
 * them.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal data class ContextualInjected(
    val coverageStorage: () -> CacheStorage<Coverage>,

    val collectionStatusStorage: () -> CacheStorage<CollectionStatus>,

    val gaidStorage: () -> CacheStorage<GAID>,

    val regulationConsentStorage: () -> CacheStorage<RegulationConsent>,

    val infoListStorage: () -> CacheStorage<InfoList>,

    val settingsStorage: () -> CacheStorage<Settings>,

    val serverSyncStatusStorage: () -> CacheStorage<ServerSynchronizationStatus>,

    val flushStateStorage: () -> CacheStorage<FlushState>,

    val collectionReceiverStatusStorage: () -> CacheStorage<CollectionReceiverStatus>
) {

    companion object {

        private fun createStandard(context: Context): ContextualInjected {
            // All nine storages share this one directory, so the factory methods alone decide each
            // model's file.
            val fileDir = context.filesDir
            // Each storage is created once and shared by every call of its provider
            val coverageStorage = CacheStorage.coverage(fileDir)
            val collectionStatusStorage = CacheStorage.collectionStatus(fileDir)
            val gaidStorage = CacheStorage.gaid(fileDir)
            val regulationConsentStorage = CacheStorage.regulationConsent(fileDir)
            // The InfoList storage comes from the buffer factory rather than one named after
            // InfoList.
            val infoListStorage = CacheStorage.buffer(fileDir)
            val settingsStorage = CacheStorage.settings(fileDir)
            val serverSyncStatusStorage = CacheStorage.serverSynchronization(fileDir)
            val flushStateStorage = CacheStorage.flushState(fileDir)
            val collectionReceiverStatusStorage = CacheStorage.collectionReceiverStatus(fileDir)
            return ContextualInjected(
                { coverageStorage },
                { collectionStatusStorage },
                { gaidStorage },
                { regulationConsentStorage },
                { infoListStorage },
                { settingsStorage },
                { serverSyncStatusStorage },
                { flushStateStorage },
                { collectionReceiverStatusStorage }
            )
        }

        /**
         * createStandard runs before compareAndSet, so every call opens all nine storages even
         * when the swap fails because a value is already set.
         */
        fun setStandard(context: Context) {
            arCurrentInjected.compareAndSet(null, createStandard(context))
        }

    }

}
