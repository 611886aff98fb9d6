/*
 * Each call first installs the Contextual holders with setUp, then queues its work with
 * current.executeOperation. initialize chains its steps through runStep, which turns every failure
 * or thrown error into one info log line, so no step can stop the rest. The consent and collection
 * calls hand their work to use cases and only log failures. isConsentGranted alone reads the
 * stored status directly, on the caller's thread.
 */
package com.elnezo.cuebiqsdk

import android.content.Context
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.flatten
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.models.consent.isCollectionAllowedByRegulation
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify
import com.elnezo.cuebiqsdk.usecase.enablingcollection.EnablingCollectionUseCase
import com.elnezo.cuebiqsdk.usecase.init.AttachDetachReceiverOperator
import com.elnezo.cuebiqsdk.usecase.init.coverage.CoverageOperator
import com.elnezo.cuebiqsdk.usecase.init.gaid.RetrieveAndUpdateGAID
import com.elnezo.cuebiqsdk.usecase.init.migration.MigrationOperator
import com.elnezo.cuebiqsdk.usecase.init.sdksettings.SettingsSDKOperator
import com.elnezo.cuebiqsdk.usecase.init.syncwithserver.UpdateServerInit
import com.elnezo.cuebiqsdk.usecase.regulation.RegulationConsentEvent
import com.elnezo.cuebiqsdk.usecase.regulation.RegulationConsentUpdateUseCase

/**
 * The calls a publisher app makes into the SDK. Every call sets up the SDK environment for the
 * app, then runs its work on current.executeOperation, one operation after the other.
 */
object ElnezoSDK {

    /**
     * Where the user answered the regulation consent.
     */
    enum class RegulationConsentFlow {
        CONSENT_NOTICE, EXPANSION_NOTICE, SETTINGS
    }

    /**
     * Starts the SDK; the app calls it once at launch. Stores the app key of the manifest, migrates
     * the old preferences, retrieves the GAID, pulls the settings and the coverage when due, syncs
     * with the server and attaches or detaches the location receiver, in this order. A step that
     * fails or has nothing to do is logged and the next one still runs.
     */
    @JvmStatic
    fun initialize(context: Context) {
        setUp(context)
        current.executeOperation {
            // The app key goes in first because migration and coverage read it back from the
            // status; when the manifest has none, they receive an empty string.
            runStep("store app key") { storeAppKey() }
            runStep("migration") { MigrationOperator.standard.migrate(storedAppKey()) }
            runStep("GAID retrieval") { RetrieveAndUpdateGAID.standard.retrieveAndUpdate() }
            runStep("SDK settings") { SettingsSDKOperator.standard.checkIfUpdateSettings() }
            runStep("coverage") { CoverageOperator.standard.updateCoverageIfPossible(storedAppKey()) }
            // updateIfNeeded and startOrStopCollection report no failure, so wrapping them in
            // success means only an exception they throw gets logged.
            runStep("server update") { QTry.success(UpdateServerInit.standard.updateIfNeeded()) }
            runStep("receiver") { QTry.success(AttachDetachReceiverOperator.standard.startOrStopCollection()) }
        }
    }

    /**
     * Stores the user's answer to the regulation consent, attaches or detaches the location
     * receiver accordingly and sends the answer to the server when an app key and a GAID are
     * known.
     */
    @JvmStatic
    fun userUpdatedConsentGranting(
        context: Context,
        granted: Boolean,
        flow: RegulationConsentFlow,
        text: String
    ) {
        setUp(context)
        current.executeOperation {
            RegulationConsentUpdateUseCase.standard.updateRegulationConsent(
                RegulationConsentEvent(granted, flow, text)
            ) { result -> result.onFailure { logSkipped("regulation consent sync", it) } }
        }
    }

    /**
     * Whether the stored consent lets the SDK collect: a granted answer, or no answer where no
     * privacy regulation applies. The settings screen shows it.
     */
    @JvmStatic
    fun isConsentGranted(context: Context): Boolean {
        setUp(context)
        // Runs outside executeOperation. A status that cannot be read, or that holds no consent,
        // counts as not granted.
        return SDKStatusAccessor.standard.get().logError().success()?.consent?.isCollectionAllowedByRegulation() ?: false
    }

    /**
     * Enables or disables the collection, then attaches or detaches the location receiver
     * accordingly.
     */
    @JvmStatic
    fun setCollectionEnabled(context: Context, enabled: Boolean) {
        setUp(context)
        current.executeOperation {
            runStep("collection status") { EnablingCollectionUseCase.standard.saveCollectionStatus(enabled) }
        }
    }

    /**
     * Installs the standard Contextual and ContextualInjected of the app, unless they are set
     * already.
     */
    internal fun setUp(context: Context) {
        // Once Global reports itself initialized, later calls leave the holders as they are,
        // whatever context they pass.
        if (Global.isInitialized()) return
        // Holding the application context keeps a passed screen from being retained; the given
        // context is the fallback when it has none.
        val appContext = context.applicationContext ?: context
        Contextual.setStandard(appContext)
        ContextualInjected.setStandard(appContext)
    }

    private fun storeAppKey(): QTry<Unit, ElnezoError> {
        // A missing app key ends the step as a failure before the status is touched.
        val appKey = currentContextual.appKey() ?: return QTry.failure(ElnezoError.missingAppKey())
        // Only the nested appKey changes; every other setting is copied over as it was.
        return SDKStatusAccessor.standard.modify {
            copy(settings = settings.copy(appSettings = settings.appSettings.copy(appKey = appKey)))
        }
    }

    /**
     * A status that fails to load, or has no settings, yields an empty key instead of a failure.
     */
    private fun storedAppKey(): String =
        SDKStatusAccessor.standard.get().logError().success()?.settings?.appSettings?.appKey.orEmpty()

    private fun runStep(name: String, step: () -> QTry<Unit, ElnezoError>) {
        // catching turns a thrown exception into a failure, and flatten merges it with the step's
        // own result, so both end in the same log line.
        flatten(QTry.catching { step() })
            .onFailure { logSkipped(name, it) }
    }

    private fun logSkipped(name: String, error: ElnezoError) {
        current.internalLogger().info("$name not done: ${error.message}")
    }
}
