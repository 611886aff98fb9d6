/*
 * Checks that a location broadcast to CoverageReceiver becomes a stored point only while consent
 * allows collection, and that a point written by someone else during the receiver's IP lookup is
 * not lost. setUp starts a test SDK environment whose mock server answers the IP echo path, and
 * deliver fakes the play-services broadcast. Each test then reads the SDK status or the buffer
 * file the receiver wrote.
 */
package com.elnezo.cuebiqsdk.receiver

import android.content.Intent
import android.location.Location
import android.os.Looper
import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.SdkTestEnv
import com.elnezo.cuebiqsdk.models.collection.Category
import com.elnezo.cuebiqsdk.models.collection.Coordinates
import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.collection.IpAddress
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.storage.CacheStorage
import com.google.android.gms.location.LocationResult
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoverageReceiverTest {
    private lateinit var env: SdkTestEnv

    @Before
    fun setUp() {
        env = SdkTestEnv().start()
        env.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/echo/")) MockResponse().setBody("""{"ip":"10.0.0.7"}""")
                else MockResponse().setResponseCode(404)
        }
    }

    @After
    fun tearDown() = env.stop()

    private fun deliver(latitude: Double, time: Long) {
        val location = Location("fused").apply {
            this.latitude = latitude
            longitude = 9.19
            // Only latitude and time vary between calls; the longitude stays 9.19, which the first
            // test expects back in the stored coordinates.
            this.time = time
        }
        // As play-services delivers it: the LocationResult under its extra, to the receiver.
        val intent = Intent(env.context, CoverageReceiver::class.java)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(location)))
        env.context.sendBroadcast(intent)
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // the assertions read storage.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Collected with its metadata when allowed, refused otherwise.
    @Test
    fun deliveredLocationIsBufferedOnlyWhenCollectionIsAllowed() {
        env.storeKeyAndGaid()
        env.modify { copy(consent = consent.copy(coverage = Coverage.Open(PrivacyApplicability.NotApplicable))) }

        deliver(45.46, 1_600_000_000_000)

        // Reads the buffer storage under filesDir, so the test sees what the receiver wrote there
        // and not only what env.status() reports.
        val stored = CacheStorage.buffer(env.context.filesDir).currentValue.list
        assertEquals(1, stored.size)
        val point = stored[0].category as Category.Location
        assertEquals(Coordinates(45.46, 9.19), point.coordinates)
        assertEquals(1_600_000_000_000, point.timestamp.time)
        assertEquals(IpAddress("10.0.0.7"), stored[0].metadata.ipAddress)

        // Coverage stays open, so only the denied regulation answer can refuse the second point;
        // the status and the buffer must both still hold one entry.
        env.modify {
            copy(consent = consent.copy(regulation = RegulationConsent(RegulationStatus.Answered(
                RegulationStatus.AnswerType.Denied, ElnezoSDK.RegulationConsentFlow.SETTINGS, "policy-2"))))
        }
        deliver(46.46, 1_600_000_600_000)

        assertEquals(1, env.status().infoList.list.size)
        assertEquals(1, CacheStorage.buffer(env.context.filesDir).currentValue.list.size)
    }

    @Test
    fun pointStoredDuringTheIpLookupIsKept() {
        env.storeKeyAndGaid()
        env.modify { copy(consent = consent.copy(coverage = Coverage.Open(PrivacyApplicability.NotApplicable))) }
        // Every request fails here, so the first point is stored without an IP address: a failed
        // lookup does not drop the point.
        env.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setResponseCode(404)
        }
        deliver(45.46, 1_600_000_000_000)
        val first = env.status().infoList.list[0]
        // Another writer stores a point while the second collection waits for its IP address.
        env.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Runs inside the IP request, after the second collection has started and before
                // it stores, so the status grows to 2 entries while the receiver waits.
                env.modify { copy(infoList = InfoList(infoList.list + first)) }
                return MockResponse().setBody("""{"ip":"10.0.0.7"}""")
            }
        }
        deliver(47.46, 1_600_000_600_000)

        // 1 first point + 1 copy added during the lookup + 1 new point = 3; appending the new
        // point to the list read before the lookup would overwrite the copy and leave 2.
        assertEquals(3, env.status().infoList.list.size)
    }
}
