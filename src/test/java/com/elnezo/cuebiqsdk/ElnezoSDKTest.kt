/*
 * Robolectric tests of the SDK's public entry points against a MockWebServer. SdkTestEnv swaps the
 * global current configuration for one whose API base url points at the mock server and whose
 * operations run immediately on the calling thread. It clears the cached contextual references
 * before setUp and restores everything in stop. Status is read and written through the standard
 * SDKStatusAccessor, the same store the SDK uses, so tests seed state before a call and inspect it
 * afterwards. Work that finishes on okhttp's threads is awaited by polling with waitFor instead of
 * being assumed done when the call returns.
 */
package com.elnezo.cuebiqsdk

import android.content.Context
import android.util.Base64
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus
import com.elnezo.cuebiqsdk.models.SDKStatus
import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.consent.CollectionStatus
import com.elnezo.cuebiqsdk.models.consent.Consent
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.models.consent.ServerSynchronizationStatus
import com.elnezo.cuebiqsdk.models.flush.FlushState
import com.elnezo.cuebiqsdk.models.settings.AppSettings
import com.elnezo.cuebiqsdk.models.settings.Settings
import com.elnezo.cuebiqsdk.storage.CacheStorage
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify
import com.elnezo.cuebiqsdk.usecase.regulation.RegulationConsentServerUpdate
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.GzipSource
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK environment of one test: a MockWebServer as the SDK server, work run inline, and the
 * standard Contextual/ContextualInjected of the test's application (storages in its filesDir).
 */
internal class SdkTestEnv {
    val server = MockWebServer()
    val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Captured at construction, before start replaces current, so stop puts back the configuration
     * that was in force before this test.
     */
    private val saved = current

    fun start(): SdkTestEnv {
        server.start()
        // Both references are cleared before setUp so that the state it reads is built for this
        // test's context and is not left over from a previous test.
        arCurrentContextual.set(null)
        arCurrentInjected.set(null)
        // The base url is read through a function, so it resolves to this server's address, which
        // is fixed once start has run; { it() } runs each SDK operation on the calling thread at
        // once.
        current = saved.copy(apiBaseUrl = { server.url("/").toUrl() }, executeOperation = { it() })
        ElnezoSDK.setUp(context)
        return this
    }

    fun stop() {
        server.shutdown()
        // Restores the configuration first, then drops the cached state so the next test's start
        // builds its own.
        current = saved
        arCurrentContextual.set(null)
        arCurrentInjected.set(null)
    }

    /**
     * The !! fails the test with a NullPointerException when the stored status cannot be read,
     * instead of returning a failure.
     */
    fun status(): SDKStatus = SDKStatusAccessor.standard.get().getOrNull()!!

    /**
     * Reads, transforms and writes back the stored status with f as receiver, so callers can write
     * copy(...) directly.
     */
    fun modify(f: SDKStatus.() -> SDKStatus) = SDKStatusAccessor.standard.modify(f)

    /**
     * The default GAID identifier shows up in request paths, as in /devices/gaid-1/... checked
     * below.
     */
    fun storeKeyAndGaid(appKey: String = "key-1", gaid: GAID = GAID.Available("gaid-1", GAID.Status.Enabled)) =
        modify {
            copy(
                settings = settings.copy(appSettings = settings.appSettings.copy(appKey = appKey)),
                consent = consent.copy(gaid = gaid)
            )
        }

    /** Waits for work the SDK finishes on okhttp's threads. */
    fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to 5 s and then asserts once more, so a condition that turns
        // true at the last moment still passes and one that never does fails with a message.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue("condition not met in time", condition())
    }
}

/** A status under which collection is allowed: open coverage with no regulation, enabled GAID. */
internal fun allowedStatus() = SDKStatus(
    Consent(
        GAID.Available("gaid-1", GAID.Status.Enabled),
        Coverage.Open(PrivacyApplicability.NotApplicable),
        RegulationConsent(RegulationStatus.NeverAnswered),
        ServerSynchronizationStatus.starting(),
        CollectionStatus.default
    ),
    InfoList(), FlushState.Ended, Settings.default.copy(appSettings = AppSettings("key-1", 0)), CollectionReceiverStatus.default
)

/** An SDK status kept in memory. */
internal class MemoryStatusAccessor(var status: SDKStatus) : SDKStatusAccessor {
    // Never fails: get returns the held status and set replaces it, so tests read status to see
    // what an operator stored.
    override fun get(): QTry<SDKStatus, ElnezoError> = QTry.Success(status)
    override fun set(sDKStatus: SDKStatus): QTry<Unit, ElnezoError> = QTry.Success(Unit).also { status = sDKStatus }
}

@RunWith(RobolectricTestRunner::class)
class ElnezoSDKTest {
    private lateinit var env: SdkTestEnv

    @Before
    fun setUp() {
        env = SdkTestEnv().start()
    }

    @After
    fun tearDown() = env.stop()

    // The answer is stored, POSTed once to the permissions path, then marked sent.
    @Test
    fun consentUpdateIsStoredSentAndMarkedSent() {
        // Seeds the app key and the GAID; the GAID forms part of the request path checked below.
        env.storeKeyAndGaid()
        // One queued 200 answers the only request expected; the request count at the end confirms
        // that no second one is made.
        env.server.enqueue(MockResponse().setResponseCode(200))

        ElnezoSDK.userUpdatedConsentGranting(env.context, true, ElnezoSDK.RegulationConsentFlow.SETTINGS, "policy-2")

        // takeRequest waits up to 5 s and returns null on timeout, which the !! turns into a
        // failure.
        val request = env.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals(
            "/devices/gaid-1/permissions/appspecific/platform/ANDROID/package/${env.context.packageName}",
            request.path
        )
        // The body is gzip-compressed, so it is decompressed before checking that it holds the
        // consent text passed as the last argument.
        assertTrue(GzipSource(request.body).buffer().readUtf8().contains("\"consentText\":\"policy-2\""))
        // The sent flag is set on okhttp's thread once the call completes, so it is polled instead
        // of read at once.
        env.waitFor { env.status().consent.serverSynchronizationStatus.isRegulationConsentSent }

        // The answer is in its file, read back by a new storage as on the next start.
        assertEquals(
            RegulationStatus.Answered(RegulationStatus.AnswerType.Granted, ElnezoSDK.RegulationConsentFlow.SETTINGS, "policy-2"),
            CacheStorage.regulationConsent(env.context.filesDir).currentValue.regulationStatus
        )
        // Marked sent: the next sync sends nothing.
        var result: QTry<Unit, ElnezoError>? = null
        // result is checked right after the call, so the callback runs before it returns; a
        // Failure means no consent was left to send.
        RegulationConsentServerUpdate.standard.updateServerIfNeeded { result = it }
        assertTrue(result is QTry.Failure)
        assertEquals(1, env.server.requestCount)
    }

    // App key from the manifest, one migration of the old preferences, settings pulled.
    @Test
    fun initializeStoresAppKeyMigratesOnceAndPullsSettings() {
        // Seeds the preferences an older install would have left, so initialize has something to
        // migrate; commit writes them synchronously, before initialize reads them.
        val old = currentContextual.sharedPreference()
        old.edit()
            .putBoolean("collection_enabled_from_publisher", false)
            .putInt("q_gdpr_compliance_flow_already_run", 1)
            .putString("bea_coverage_status", "CHECKED")
            .putInt("q_is_gdpr_country", 1)
            .commit()
        // Seeds a Base64-encoded old request buffer in the obscured preferences alongside the
        // plain ones.
        currentContextual.obscuredSharedPreference().edit()
            .putString("beaudience_requests", Base64.encodeToString("[old-payload]".toByteArray(), Base64.NO_WRAP))
            .commit()
        // An available GAID lets the settings path be built, with gaid-1 in it.
        env.modify { copy(consent = consent.copy(gaid = GAID.Available("gaid-1", GAID.Status.Enabled))) }
        // Synchronized because the dispatcher adds paths on the server's threads while the test
        // thread reads them.
        val paths = java.util.Collections.synchronizedList(mutableListOf<String>())
        env.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path!!)
                // Settings requests get a body with an ETag and every other path gets a bare 200;
                // the ETag and maxBufferSize of 50 are what the asserts below look for.
                return if (request.path!!.contains("/settings/")) MockResponse().setHeader("ETag", "etag-1").setBody(
                    """{"nextCallInSeconds":3600,"maxBufferSize":50,"thresholdForDwellingInMeters":10.0,
                    "ipAddressRefreshIntervalInSeconds":60,"shouldCollectIfAdvertisingIdentifierDisabled":false,
                    "minSupportedOSVersion":21,"collectionReceiverParams":{"locationRequestIntervalInSeconds":300,
                    "locationRequestFastestInSeconds":60,"locationRequestMaxWaitInSeconds":900,
                    "locationRequestSmallestDisplacementInMeters":20.0}}"""
                ) else MockResponse().setResponseCode(200)
            }
        }

        ElnezoSDK.initialize(env.context)

        val status = env.status()
        assertEquals("messenger-app-key", status.settings.appSettings.appKey)
        // Migration version 1 records that the old preferences have been migrated.
        assertEquals(1, status.settings.appSettings.migrationVersion)
        // The migrated values: collection turned off by the publisher flag, the checked coverage
        // read as open and applicable, and the earlier compliance flow read as a granted answer.
        assertFalse(status.consent.collectionStatus.isCollectionEnabled)
        assertEquals(Coverage.Open(PrivacyApplicability.Applicable), status.consent.coverage)
        assertTrue((status.consent.regulation.regulationStatus as RegulationStatus.Answered).answerType == RegulationStatus.AnswerType.Granted)
        // The old preferences are emptied once they are migrated.
        assertTrue(old.all.isEmpty())
        assertEquals("etag-1", status.settings.sdkSettings.eTag)
        assertEquals(50, status.settings.sdkSettings.maxBufferSize)
        val pkg = env.context.packageName
        // The collection upload finishes on okhttp's threads, so it is polled for.
        env.waitFor { paths.contains("/collection/appspecific/platform/ANDROID/package/$pkg") }
        // The settings path ends in the SDK version, so only its prefix is matched.
        assertTrue(paths.any { it.startsWith("/devices/gaid-1/settings/appspecific/platform/ANDROID/package/$pkg/sdkversion/") })

        // Once: a user who turns collection back on is not overridden by the old preferences.
        old.edit().putBoolean("collection_enabled_from_publisher", false).commit()
        ElnezoSDK.setCollectionEnabled(env.context, true)
        ElnezoSDK.initialize(env.context)
        // Still enabled: the second initialize ignored the re-seeded publisher flag.
        assertTrue(env.status().consent.collectionStatus.isCollectionEnabled)
    }
}
