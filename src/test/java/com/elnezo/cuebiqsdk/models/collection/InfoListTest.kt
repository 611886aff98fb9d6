/*
 * Tests of InfoList buffering and of the IP refresh decision, using location points built by
 * point. point fixes longitude, accuracy and permission and sets the timestamp to whole minutes,
 * so intervals read in minutes.
 */
package com.elnezo.cuebiqsdk.models.collection

import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus
import com.elnezo.cuebiqsdk.models.settings.Settings
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoListTest {
    private fun point(latitude: Double, minute: Long, ip: String? = null) = Info(
        Category.Location(Coordinates(latitude, 9.0), 5f, 0.0, 0f, 0, Date(minute * 60_000)),
        Metadata(null, 50f, null, null, null, ip?.let { IpAddress(it) }, LocationPermissionStatus.ALWAYS)
    )

    @Test
    fun dwellingPointsAreSkippedAndTheOldestDroppedBeyondTheBufferSize() {
        // The arguments after the point are the buffer size, 2, and the dwelling threshold, 20 m.
        val one = InfoList().appendingInfo(point(45.0, 0), 2, 20f)
        // 0.0001 degrees of latitude are about 11 m: the device dwells.
        assertSame(one, one.appendingInfo(point(45.0001, 1), 2, 20f))
        val two = one.appendingInfo(point(45.01, 2), 2, 20f)
        assertEquals(listOf(point(45.0, 0), point(45.01, 2)), two.list)
        // A third point beyond the size of 2 drops the oldest one, at 45.0.
        assertEquals(listOf(point(45.01, 2), point(45.02, 3)), two.appendingInfo(point(45.02, 3), 2, 20f).list)
    }

    @Test
    fun ipIsAskedWithoutAKnownOneOrOnceItIsOlderThanTheInterval() {
        val settings = Settings.default.sdkSettings.copy(ipAddressRefreshIntervalInSeconds = 3600)
        // No buffered point has an IP, so a call is needed.
        assertTrue(point(45.0, 90).category.needIpCall(InfoList(listOf(point(44.0, 0))), settings))
        val buffer = InfoList(listOf(point(44.0, 0, "10.0.0.1"), point(44.5, 50)))
        // The last known IP dates from minute 0, and the later point without an IP at minute 50
        // does not reset it; with a 3600 s interval, minute 59 is too soon and minute 60 needs a
        // call.
        assertFalse(point(45.0, 59).category.needIpCall(buffer, settings))
        assertTrue(point(45.0, 60).category.needIpCall(buffer, settings))
    }
}
