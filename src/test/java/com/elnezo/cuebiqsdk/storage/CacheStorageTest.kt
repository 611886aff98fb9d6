/*
 * Tests CacheStorage's layered reads and writes against in-memory ResourceAccessor fakes, then
 * round-trips a complete SDKStatus through the files of the standard status accessor. A storage
 * takes a default value and a non-empty list of accessors, newest first: reads try them in order
 * and writes go to the head only. The fakes count reads and record writes so each test can tell
 * which accessor was touched.
 */
package com.elnezo.cuebiqsdk.storage

import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.SdkTestEnv
import com.elnezo.cuebiqsdk.arCurrentInjected
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus
import com.elnezo.cuebiqsdk.models.SDKStatus
import com.elnezo.cuebiqsdk.models.collection.CEvent
import com.elnezo.cuebiqsdk.models.collection.Category
import com.elnezo.cuebiqsdk.models.collection.Coordinates
import com.elnezo.cuebiqsdk.models.collection.Info
import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.collection.IpAddress
import com.elnezo.cuebiqsdk.models.collection.Metadata
import com.elnezo.cuebiqsdk.models.consent.CollectionStatus
import com.elnezo.cuebiqsdk.models.consent.Consent
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus
import com.elnezo.cuebiqsdk.models.consent.LocationServiceStatus
import com.elnezo.cuebiqsdk.models.consent.LocationStatus
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.models.consent.ServerSynchronizationStatus
import com.elnezo.cuebiqsdk.models.consent.SyncGAID
import com.elnezo.cuebiqsdk.models.flush.FlushState
import com.elnezo.cuebiqsdk.models.settings.AppSettings
import com.elnezo.cuebiqsdk.models.settings.CollectionReceiverParams
import com.elnezo.cuebiqsdk.models.settings.SDKSettings
import com.elnezo.cuebiqsdk.models.settings.Settings
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.utils.NonEmptyList
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheStorageTest {

    /**
     * Every read returns stored and bumps reads; every write records its argument and returns
     * writeResult, which succeeds unless a test passes a failure.
     */
    private class Accessor(val stored: QTry<String, ElnezoError>, val writeResult: QTry<Unit, ElnezoError> = QTry.Success(Unit)) {
        var reads = 0
        val writes = mutableListOf<String>()
        val resource = ResourceAccessor<String>(
            read = { reads++; stored },
            write = { writes.add(it); writeResult }
        )
    }

    private val unreadable: QTry<String, ElnezoError> = QTry.Failure(ElnezoError("unreadable"))

    @Test
    fun readFallsBackToOlderAccessorsOnlyWhenNewerOnesFail() {
        // Newest fails and middle succeeds, so the value is middle; oldest.reads staying 0 shows
        // the search stops at the first success.
        val newest = Accessor(unreadable)
        val middle = Accessor(QTry.Success("middle"))
        val oldest = Accessor(QTry.Success("oldest"))
        val storage = CacheStorage("default", NonEmptyList(newest.resource, listOf(middle.resource, oldest.resource)))
        assertEquals("middle", storage.currentValue)
        assertEquals(0, oldest.reads)

        assertEquals("newest", CacheStorage("default", NonEmptyList(Accessor(QTry.Success("newest")).resource, listOf(middle.resource))).currentValue)
        // When every accessor fails, the default given to the constructor becomes the value.
        assertEquals("default", CacheStorage("default", NonEmptyList(Accessor(unreadable).resource, listOf(Accessor(unreadable).resource))).currentValue)
    }

    @Test
    fun writeGoesToTheNewestAccessorOnlyForChangedData() {
        val newest = Accessor(unreadable)
        val older = Accessor(QTry.Success("old"))
        val storage = CacheStorage("default", NonEmptyList(newest.resource, listOf(older.resource)))

        // The current value, read from the older accessor, already equals old, so write reports
        // success without writing to the newest accessor.
        assertEquals(QTry.Success(Unit), storage.write("old"))
        assertEquals(emptyList<String>(), newest.writes)

        // modify receives the current value, so old becomes old+new; the change goes to the newest
        // accessor, not the older one, and becomes currentValue.
        storage.modify { "$it+new" }
        assertEquals(listOf("old+new"), newest.writes)
        assertEquals(emptyList<String>(), older.writes)
        assertEquals("old+new", storage.currentValue)

        val failing = Accessor(QTry.Success("kept"), QTry.Failure(ElnezoError("disk full")))
        val failingStorage = CacheStorage("default", NonEmptyList(failing.resource))
        // A failed write returns the accessor's own failure and leaves currentValue at kept, so
        // the storage does not report data its accessor refused.
        assertEquals(QTry.Failure(ElnezoError("disk full")), failingStorage.write("lost"))
        assertEquals("kept", failingStorage.currentValue)
    }

    @Test
    fun everyStatusFieldIsReadBackFromItsFile() {
        val env = SdkTestEnv().start()
        try {
            val date = Date(1_600_000_123_456)
            // Every optional or variant field takes a non-default value or case, and the two Info
            // entries cover both set and null metadata fields, so a field that a file drops or
            // misreads breaks equality.
            val location = Category.Location(Coordinates(45.0, 9.0), 5f, 120.0, 90f, 3, date)
            val status = SDKStatus(
                consent = Consent(
                    GAID.Available("gaid-1", GAID.Status.Disabled),
                    Coverage.Closed(date),
                    RegulationConsent(RegulationStatus.Answered(RegulationStatus.AnswerType.Denied, ElnezoSDK.RegulationConsentFlow.EXPANSION_NOTICE, "text")),
                    ServerSynchronizationStatus(true, LocationStatus.Known(LocationServiceStatus.ON, LocationPermissionStatus.WHEN_IN_USE), SyncGAID.PreviousAndCurrentShouldBeSend("gaid-0")),
                    CollectionStatus(false, date)
                ),
                infoList = InfoList(listOf(
                    Info(location, Metadata(null, 50f, "13", false, true, IpAddress("10.0.0.1"), LocationPermissionStatus.ALWAYS)),
                    Info(Category.Both(location, listOf(CEvent("open", "a", null, null, null))), Metadata("wifi", -1f, null, null, null, null, LocationPermissionStatus.DENIED))
                )),
                flushState = FlushState.Retrying(date),
                settings = Settings(
                    AppSettings("key-1", 1),
                    SDKSettings("etag", date, 10, 5f, 60, true, 23, CollectionReceiverParams(1, 2, 3, 4f))
                ),
                receiverStatus = CollectionReceiverStatus(true)
            )
            // set must succeed first, or the read after the restart would find nothing written.
            assertEquals(QTry.Success(Unit), SDKStatusAccessor.standard.set(status))

            // A new start: fresh storages read what the files hold.
            arCurrentInjected.set(null)
            ElnezoSDK.setUp(env.context)
            // Compared with assertEquals against the object that was written, so every field read
            // back must equal the original.
            assertEquals(status, SDKStatusAccessor.standard.get().getOrNull())
        } finally {
            // Stops the environment even when an assertion fails, so later tests start without it.
            env.stop()
        }
    }
}
