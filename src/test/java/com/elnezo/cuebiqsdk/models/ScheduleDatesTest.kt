/*
 * Tests of date-driven scheduling with the clock and random source in the global current
 * configuration replaced: date returns a fixed now, and randomNumberBetween records its bounds and
 * returns 3. Dates one millisecond before and after now bracket each deadline. The factory methods
 * show how pending and retrying deadlines are derived from now.
 */
package com.elnezo.cuebiqsdk.models

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.CoverageKt
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability
import com.elnezo.cuebiqsdk.models.flush.FlushState
import com.elnezo.cuebiqsdk.models.flush.FlushStateKt
import com.elnezo.cuebiqsdk.models.settings.Settings
import com.elnezo.cuebiqsdk.models.settings.isTimeToPullSDKSettings
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Coverage requests, settings pulls and flushes are due strictly after their dates. */
class ScheduleDatesTest {
    private val saved = current
    private val now = Date(1_600_000_000_000)
    private val before = Date(now.time - 1)
    private val after = Date(now.time + 1)
    private val randomCalls = mutableListOf<Pair<Int, Int>>()

    @Before
    fun setUp() {
        // Date(now.time) hands out a new Date on each call, so no caller can shift the shared now
        // by mutating the one it received.
        current = saved.copy(date = { Date(now.time) }, randomNumberBetween = { min, max -> randomCalls.add(min to max); 3 })
    }

    @After
    fun tearDown() {
        current = saved
    }

    @Test
    fun coverageIsRequestedOnlyWhenClosedAndPastItsDate() {
        assertTrue(CoverageKt.shouldRequest(Coverage.Closed(before)))
        assertFalse(CoverageKt.shouldRequest(Coverage.Closed(now)))
        assertFalse(CoverageKt.shouldRequest(Coverage.Closed(after)))
        assertFalse(CoverageKt.shouldRequest(Coverage.Open(PrivacyApplicability.Applicable)))
        // closedWithRequestNextAtInThePast builds a coverage that is due at once.
        assertTrue(CoverageKt.shouldRequest(Coverage.closedWithRequestNextAtInThePast()))

        val settings = Settings.default.sdkSettings
        // The default settings are due for a pull, while a next call time equal to now is not due
        // yet.
        assertTrue(settings.isTimeToPullSDKSettings())
        assertFalse(settings.copy(nextSettingsAPICallAt = now).isTimeToPullSDKSettings())
    }

    @Test
    fun flushIsAllowedWhenEndedOrPastItsDeadline() {
        assertTrue(FlushStateKt.canFlush(FlushState.ended()))
        assertTrue(FlushStateKt.canFlush(FlushState.Pending(before)))
        assertFalse(FlushStateKt.canFlush(FlushState.Pending(now)))
        assertTrue(FlushStateKt.canFlush(FlushState.Retrying(before)))
        assertFalse(FlushStateKt.canFlush(FlushState.Retrying(after)))

        // A pending flush waits 10 s from now.
        assertEquals(FlushState.Pending(Date(now.time + 10_000)), FlushState.pending())
        // Retrying asks for a random hour count between the bounds 1 and 7; the stub returns 3, so
        // the deadline is now plus 3 × 3_600_000 ms.
        assertEquals(FlushState.Retrying(Date(now.time + 3 * 3_600_000)), FlushState.retrying())
        // pending draws no random number, so only retrying's single call is recorded.
        assertEquals(listOf(1 to 7), randomCalls)
        // A fresh pending flush is not due, since its deadline lies after now.
        assertFalse(FlushStateKt.canFlush(FlushState.pending()))
    }
}
