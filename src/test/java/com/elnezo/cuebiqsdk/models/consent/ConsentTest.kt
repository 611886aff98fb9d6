/*
 * Tests of Consent's update helpers, each of which returns a new Consent recording what must be
 * sent again, or the same instance when nothing changes. sent is a fully synchronized state, so
 * every field the helpers reset or change stands out against it.
 */
package com.elnezo.cuebiqsdk.models.consent

import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.allowedStatus
import com.elnezo.cuebiqsdk.current
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ConsentTest {
    private val sent = ServerSynchronizationStatus(true, LocationStatus.Known(LocationServiceStatus.ON, LocationPermissionStatus.ALWAYS), SyncGAID.Sent)
    private val base = allowedStatus().consent.copy(serverSynchronizationStatus = sent)

    @Test
    fun aChangedGaidIsStoredWithWhatMustBeSentAgain() {
        val enabled = GAID.Available("gaid-1", GAID.Status.Enabled)
        // An unchanged GAID returns the very same Consent.
        assertSame(base, base.updatingGAIDIfNeeded(enabled))

        // Same identifier, new status: only the GAID is sent again.
        val disabled = GAID.Available("gaid-1", GAID.Status.Disabled)
        assertEquals(base.copy(gaid = disabled, serverSynchronizationStatus = sent.copy(syncGAID = SyncGAID.CurrentShouldBeSend)),
            base.updatingGAIDIfNeeded(disabled))
        val pending = base.copy(serverSynchronizationStatus = sent.copy(syncGAID = SyncGAID.PreviousAndCurrentShouldBeSend("gaid-0")))
        // A previous identifier that is already pending is kept instead of being narrowed to the
        // current one.
        assertEquals(SyncGAID.PreviousAndCurrentShouldBeSend("gaid-0"),
            pending.updatingGAIDIfNeeded(disabled).serverSynchronizationStatus.syncGAID)

        // New identifier: everything again, the previous one as disabled.
        val other = GAID.Available("gaid-2", GAID.Status.Enabled)
        // Besides the GAID, the consent-sent flag and the location status are reset, so both are
        // sent again.
        assertEquals(ServerSynchronizationStatus(false, LocationStatus.Unknown, SyncGAID.PreviousAndCurrentShouldBeSend("gaid-1")),
            base.updatingGAIDIfNeeded(other).serverSynchronizationStatus)
        // Without a previous identifier there is nothing to send as disabled, so only the current
        // one is sent.
        assertEquals(ServerSynchronizationStatus(false, LocationStatus.Unknown, SyncGAID.CurrentShouldBeSend),
            base.copy(gaid = GAID.Unavailable).updatingGAIDIfNeeded(other).serverSynchronizationStatus)
    }

    @Test
    fun anAnswerIsToSendUntilMarkedSentAndCollectionChangesKeepTheirDate() {
        // base has never answered, so there is no answer to send.
        assertNull(base.regulationConsentToSend())
        // A never answered consent has no sent status.
        val unsent = base.copy(serverSynchronizationStatus = sent.copy(isRegulationConsentSent = false))
        assertSame(unsent, unsent.changeRegulationSentStatusIfPossibleTo(true))

        // false becomes a Denied answer carrying the given flow and text.
        val answered = base.updateRegulationConsent(false, ElnezoSDK.RegulationConsentFlow.EXPANSION_NOTICE, "v3")
        val answer = RegulationStatus.Answered(RegulationStatus.AnswerType.Denied, ElnezoSDK.RegulationConsentFlow.EXPANSION_NOTICE, "v3")
        assertEquals(answer, answered.regulationConsentToSend())
        // Marking the answer sent leaves nothing to send.
        assertNull(answered.changeRegulationSentStatusIfPossibleTo(true).regulationConsentToSend())

        val saved = current
        // Fixing the clock at 42 ms lets the change date be compared exactly; the finally restores
        // the clock even if an assertion fails.
        current = saved.copy(date = { Date(42) })
        try {
            val disabled = base.setCollectionEnabledToIfChanged(false)
            assertEquals(CollectionStatus(false, Date(42)), disabled.collectionStatus)
            // The same value again returns the same instance, so the date of the first change is
            // kept.
            assertSame(disabled, disabled.setCollectionEnabledToIfChanged(false))
        } finally {
            current = saved
        }
    }
}
