/*
 * Assembles the SDK's whole status from nine separate cached storages and writes it back across
 * them. Each storage comes from a factory lambda called at each access, so the accessor uses
 * whatever instance the lambda yields at that moment. A shared ReadWriteLock lets several gets
 * build snapshots at once, while a set holds the lock exclusively so it cannot interleave with a
 * get on the same lock. Exceptions thrown inside either method become QTry failures and are
 * logged.
 */
package com.elnezo.cuebiqsdk.storage.accessor

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.flatten
import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus
import com.elnezo.cuebiqsdk.models.SDKStatus
import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.consent.CollectionStatus
import com.elnezo.cuebiqsdk.models.consent.Consent
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.models.consent.ServerSynchronizationStatus
import com.elnezo.cuebiqsdk.models.flush.FlushState
import com.elnezo.cuebiqsdk.models.settings.Settings
import com.elnezo.cuebiqsdk.storage.CacheStorage
import java.util.concurrent.locks.ReadWriteLock
import kotlin.concurrent.withLock

internal data class ConcreteSDKStatusAccessor(
    private val lock: ReadWriteLock,
    private val gaidStorage: () -> CacheStorage<GAID>,
    private val regulationConsentStorage: () -> CacheStorage<RegulationConsent>,
    private val serverSynchronizationStatusStorage: () -> CacheStorage<ServerSynchronizationStatus>,
    private val coverageStorage: () -> CacheStorage<Coverage>,
    private val collectionStatusStorage: () -> CacheStorage<CollectionStatus>,
    private val infoListStorage: () -> CacheStorage<InfoList>,
    private val settingsStorage: () -> CacheStorage<Settings>,
    private val flushStateStorage: () -> CacheStorage<FlushState>,
    private val collectionReceiverStorage: () -> CacheStorage<CollectionReceiverStatus>
) : SDKStatusAccessor {

    /**
     * Reads each storage's currentValue and packs them into one SDKStatus; an exception from any
     * storage or constructor turns the whole result into a failure.
     */
    override fun get(): QTry<SDKStatus, ElnezoError> =
        QTry.catching {
            // The read lock is shared, so several gets can run at once, but each waits while a set
            // holds the write lock.
            lock.readLock().withLock {
                SDKStatus(
                    consent = Consent(
                        gaidStorage().currentValue,
                        coverageStorage().currentValue,
                        regulationConsentStorage().currentValue,
                        serverSynchronizationStatusStorage().currentValue,
                        collectionStatusStorage().currentValue
                    ),
                    infoList = infoListStorage().currentValue,
                    flushState = flushStateStorage().currentValue,
                    settings = settingsStorage().currentValue,
                    receiverStatus = collectionReceiverStorage().currentValue
                )
            }
        }.onFailure {
            current.internalLogger().error("StatusAccessor get failed with: ${it.message}", it)
        }

    /**
     * All nine writes are passed as arguments, so Kotlin calls each one before zipMerge runs; a
     * failing write does not stop the others, and their errors are merged pairwise into one
     * failure.
     */
    override fun set(sdkStatus: SDKStatus): QTry<Unit, ElnezoError> =
        flatten(
            QTry.catching {
                // Holding the write lock through all nine writes keeps readers from seeing a mix
                // of old and new parts.
                lock.writeLock().withLock {
                    QTry.zipMerge(
                        gaidStorage().write(sdkStatus.consent.gaid),
                        regulationConsentStorage().write(sdkStatus.consent.regulation),
                        serverSynchronizationStatusStorage().write(sdkStatus.consent.serverSynchronizationStatus),
                        coverageStorage().write(sdkStatus.consent.coverage),
                        collectionStatusStorage().write(sdkStatus.consent.collectionStatus),
                        infoListStorage().write(sdkStatus.infoList),
                        flushStateStorage().write(sdkStatus.flushState),
                        settingsStorage().write(sdkStatus.settings),
                        collectionReceiverStorage().write(sdkStatus.receiverStatus)
                    ) { e1, e2 ->
                        e1.merge(e2)
                    }.ignoreSuccessValue()
                }
            }.onFailure {
                // Only exceptions thrown inside the block reach this log; failures returned by the
                // writes pass through flatten without being logged.
                current.internalLogger().error("StatusAccessor set failed with: ${it.message}", it)
            }
        )
}
