/*
 * Tests of the decisions SDKStatusKt draws from a status: whether collection is allowed, whether
 * the location receiver should be attached, detached or left alone, and when new receiver params
 * call for a reattach. setUp builds the standard Contextual for the test application and then
 * replaces its permission, attachment and location manager functions with ones that read this
 * test's mutable fields. Each assertion can therefore change permission or attached and ask again.
 * AttachDetachReceiverOperator is run against MemoryStatusAccessor, and the recording manager
 * shows what it started or stopped.
 */
package com.elnezo.cuebiqsdk.models

import com.elnezo.cuebiqsdk.Contextual
import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.MemoryStatusAccessor
import com.elnezo.cuebiqsdk.allowedStatus
import com.elnezo.cuebiqsdk.arCurrentContextual
import com.elnezo.cuebiqsdk.currentContextual
import com.elnezo.cuebiqsdk.locationservice.LocationRequestParams
import com.elnezo.cuebiqsdk.locationservice.LocationServiceManager
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.models.settings.CollectionReceiverParams
import com.elnezo.cuebiqsdk.usecase.init.AttachDetachReceiverOperator
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SDKStatusKtTest {
    /**
     * Read through the functions installed in setUp on every call, so reassigning it mid-test
     * changes what the next decision sees.
     */
    private var permission = LocationPermissionStatus.WHEN_IN_USE
    private var attached = false
    /**
     * Records each start's params and each stop as "stop", in call order.
     */
    private val manager = object : LocationServiceManager {
        val calls = mutableListOf<Any>()
        override fun startFusedLocationClient(locationRequestParams: LocationRequestParams) { calls.add(locationRequestParams) }
        override fun stopFusedLocationClient() { calls.add("stop") }
    }

    @Before
    fun setUp() {
        // Cleared first so that no earlier test's contextual is in place when setStandard runs.
        arCurrentContextual.set(null)
        Contextual.setStandard(RuntimeEnvironment.getApplication())
        // Keeps everything setStandard built except these three functions, which now read the
        // fields above.
        currentContextual = currentContextual.copy(
            locationPermissionStatus = { permission },
            isReceiverAttached = { attached },
            locationServiceManager = { manager }
        )
    }

    @After
    fun tearDown() = arCurrentContextual.set(null)

    private val base = allowedStatus()
    private fun SDKStatus.consent(f: com.elnezo.cuebiqsdk.models.consent.Consent.() -> com.elnezo.cuebiqsdk.models.consent.Consent) =
        copy(consent = consent.f())
    private fun answered(type: RegulationStatus.AnswerType) =
        RegulationConsent(RegulationStatus.Answered(type, ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE, "t"))

    @Test
    fun canCollectNeedsOpenCoverageEnabledCollectionRegulationAndGaid() {
        assertTrue(SDKStatusKt.canCollect(base))
        assertFalse(SDKStatusKt.canCollect(base.consent { copy(coverage = Coverage.Closed(Date(0))) }))
        assertFalse(SDKStatusKt.canCollect(base.consent { copy(collectionStatus = collectionStatus.copy(isCollectionEnabled = false)) }))
        assertFalse(SDKStatusKt.canCollect(base.consent { copy(gaid = GAID.Unavailable) }))

        // Regulation: an answer decides; without one, only where no regulation applies.
        val applicable = base.consent { copy(coverage = Coverage.Open(PrivacyApplicability.Applicable)) }
        // An applicable regulation without an answer stops collection, whereas base has no
        // applicable regulation and collects without one.
        assertFalse(SDKStatusKt.canCollect(applicable))
        assertTrue(SDKStatusKt.canCollect(applicable.consent { copy(regulation = answered(RegulationStatus.AnswerType.Granted)) }))
        // A denied answer stops collection even where no regulation applies.
        assertFalse(SDKStatusKt.canCollect(base.consent { copy(regulation = answered(RegulationStatus.AnswerType.Denied)) }))

        // A disabled GAID collects only when the settings allow it.
        val disabled = base.consent { copy(gaid = GAID.Available("gaid-1", GAID.Status.Disabled)) }
        assertFalse(SDKStatusKt.canCollect(disabled))
        assertTrue(SDKStatusKt.canCollect(disabled.copy(settings = disabled.settings.copy(
            sdkSettings = disabled.settings.sdkSettings.copy(shouldCollectIfAdvertisingIdentifierDisabled = true)))))
    }

    @Test
    fun receiverIsAttachedOnceWhenAllowedAndDetachedOtherwise() {
        // Allowed and not attached yet, so Attach.
        assertEquals(CollectionReceiverAction.Attach, SDKStatusKt.shouldAttachReceiver(base))
        attached = true
        // Already attached with nothing new to apply: no action.
        assertEquals(CollectionReceiverAction.DoNothing, SDKStatusKt.shouldAttachReceiver(base))
        // A set shouldAttachIfAllowed in the stored receiver status forces Attach even while
        // attached, which is how new params get applied.
        assertEquals(CollectionReceiverAction.Attach, SDKStatusKt.shouldAttachReceiver(base.copy(receiverStatus = CollectionReceiverStatus(true))))

        permission = LocationPermissionStatus.ALWAYS
        // Still attached, so ALWAYS gives no action, just as WHEN_IN_USE does.
        assertEquals(CollectionReceiverAction.DoNothing, SDKStatusKt.shouldAttachReceiver(base))
        permission = LocationPermissionStatus.DENIED
        // Denied permission detaches even though the status allows collection.
        assertEquals(CollectionReceiverAction.Detach, SDKStatusKt.shouldAttachReceiver(base))
        permission = LocationPermissionStatus.WHEN_IN_USE
        // A minimum OS version of 99 is above the SDK level of the test device, so the receiver is
        // detached.
        val unsupportedOs = base.copy(settings = base.settings.copy(sdkSettings = base.settings.sdkSettings.copy(minSupportedOSVersion = 99)))
        assertEquals(CollectionReceiverAction.Detach, SDKStatusKt.shouldAttachReceiver(unsupportedOs))
        assertEquals(CollectionReceiverAction.Detach, SDKStatusKt.shouldAttachReceiver(base.consent { copy(gaid = GAID.Unavailable) }))
    }

    @Test
    fun newReceiverParamsAskForAReattachThatTheOperatorPerformsOnce() {
        val settings = base.settings.sdkSettings
        val newParams = settings.copy(collectionReceiverParams = CollectionReceiverParams(10, 5, 20, 1f))
        // Changing only maxBufferSize leaves the receiver params equal, so no reattach is
        // requested.
        assertFalse(SDKStatusKt.buildCollectionReceiverStatus(base, settings.copy(maxBufferSize = 1)).shouldAttachIfAllowed)
        // Different receiver params request a reattach.
        assertTrue(SDKStatusKt.buildCollectionReceiverStatus(base, newParams).shouldAttachIfAllowed)
        // A reattach that is already pending stays requested even when the params are unchanged.
        assertTrue(SDKStatusKt.buildCollectionReceiverStatus(base.copy(receiverStatus = CollectionReceiverStatus(true)), settings).shouldAttachIfAllowed)

        attached = true
        val accessor = MemoryStatusAccessor(base.copy(
            settings = base.settings.copy(sdkSettings = newParams),
            receiverStatus = CollectionReceiverStatus(true)
        ))
        val operator = AttachDetachReceiverOperator(accessor)
        operator.startOrStopCollection()
        // The seconds in CollectionReceiverParams become milliseconds: 10, 5 and 20 become 10_000,
        // 5_000 and 20_000, and the float passes through unchanged.
        assertEquals(listOf<Any>(LocationRequestParams(10_000, 5_000, 20_000, 1f)), manager.calls)
        // The operator clears the pending flag after attaching, so the second run below starts
        // nothing.
        assertFalse(accessor.status.receiverStatus.shouldAttachIfAllowed)
        operator.startOrStopCollection()
        assertEquals(1, manager.calls.size)

        accessor.status = accessor.status.consent { copy(regulation = answered(RegulationStatus.AnswerType.Denied)) }
        operator.startOrStopCollection()
        // Once a denied answer forbids collection, the operator stops the location client.
        assertEquals("stop", manager.calls.last())
    }
}
