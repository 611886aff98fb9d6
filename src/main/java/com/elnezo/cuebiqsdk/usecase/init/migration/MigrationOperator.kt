/*
 * Migrates old stored data into the current SDK status. migrate reads the status and stops early
 * if its migration version already matches the model's. Otherwise it sends any leftover old
 * payload through the migration client. It then folds the old collection flag, consent answer and
 * coverage into the consent, in that order. Finally it writes consent, info list and version in
 * one modify, and clears both old preference files only after that write succeeds.
 */
package com.elnezo.cuebiqsdk.usecase.init.migration

import com.elnezo.cuebiqsdk.api.AsyncMigrationClient
import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.currentContextual
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.models.consent.setCollectionEnabledToIfChanged
import com.elnezo.cuebiqsdk.storage.SharedPreferenceKey
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify
import com.elnezo.cuebiqsdk.storage.sharedPreferenceAccessor
import com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel.MigrationInfoListRawV1

/**
 * getMigrationModel is invoked up to three times in one migrate call, so each call should give the
 * same model.
 */
internal data class MigrationOperator(private val sdkStatusAccessor: SDKStatusAccessor,
                                      private val migrationSyncClient: AsyncMigrationClient,
                                      private val getMigrationModel: () -> MigrationModel,
                                      private val clearOldSharedPref: () -> Unit) {

    companion object {
        /**
         * Built once on first access; the model source and preference handles are taken from
         * currentContextual at that moment.
         */
        val standard: MigrationOperator by lazy {
            MigrationOperator(
                sdkStatusAccessor = SDKStatusAccessor.standard,
                migrationSyncClient = AsyncMigrationClient.standard,
                getMigrationModel = DirtyMigration.INSTANCE.getMigrationModel(
                    currentContextual.sharedPreference().sharedPreferenceAccessor(
                        SharedPreferenceKey.Payload,
                        MigrationInfoListRawV1.conversion,
                        current.jsonParserForRaw(),
                        MigrationInfoListRawV1::class.java
                    ),
                    currentContextual.sharedPreference(),
                    currentContextual.obscuredSharedPreference()
                ),
                clearOldSharedPref = {
                    currentContextual.obscuredSharedPreference().edit().clear().apply()
                    currentContextual.sharedPreference().edit().clear().apply()
                }
            )
        }
    }

    fun migrate(appKey: String): QTry<Unit, ElnezoError> {
        current.internalLogger().info("start migration use case: ${getMigrationModel()}")
        // If the status cannot be read, the error is logged and failure is returned before any old
        // data is touched.
        val status = sdkStatusAccessor.get().logError().success()
            ?: return QTry.failure(ElnezoError.accessor())

        val model = getMigrationModel()

        // With a stored version of 1 and a model version of 1, this returns success at once.
        // Repeat calls after a stored migration therefore do nothing.
        if (status.settings.appSettings.migrationVersion == model.migrationVersion) {
            current.internalLogger().info("migration not needed")
            return QTry.Success(Unit)
        }

        current.internalLogger().info("continue migration: ${getMigrationModel()}")

        // A null payload skips the send; the call's return value is not used by the rest of the
        // migration.
        model.payloadToBeFlushed?.let {
            migrationSyncClient.executeCall(it, appKey)
        }

        // Each step gets the previous step's result. A null collection flag leaves the consent
        // unchanged before the old consent answer and then coverage are applied.
        val consent = status.consent.let { consent ->
            model.collectionEnabled?.let { collectionEnabled ->
                consent.setCollectionEnabledToIfChanged(collectionEnabled)
            } ?: consent
        }.let { consent ->
            updateRegulationConsentIfNeededFromMigration(
                consent,
                model.gdprConsent
            )
        }.let { consent ->
            updateCoverageFromMigration(
                consent,
                model.coverageStatus
            )
        }

        // A single write stores the new consent, the old info list (or keeps the current one when
        // none was read) and the target version. The next run then takes the early return.
        return sdkStatusAccessor.modify {
            this.copy(
                consent = consent,
                infoList = model.payloadToMigrate ?: infoList,
                settings = settings.copy(
                    appSettings = settings.appSettings.copy(
                        migrationVersion = model.migrationVersion
                    )
                )
            )
        }.onSuccess {
            // Runs only once the migrated status is stored, wiping both old preference files.
            clearOldSharedPref.invoke()
        }
    }
}
