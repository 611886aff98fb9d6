/*
 * Models the three kinds of collected content. It also decides, from the buffer and the settings,
 * whether a new point needs a fresh IP lookup.
 */
package com.elnezo.cuebiqsdk.models.collection

import com.elnezo.cuebiqsdk.models.settings.SDKSettings
import java.util.Date

/**
 * What a collected point holds: a location, events, or both.
 */
sealed class Category {

    data class Location(
        val coordinates: Coordinates,
        val accuracy: Float,
        val altitude: Double,
        val bearing: Float,
        val speed: Int,
        val timestamp: Date
    ) : Category()

    data class Event(
        val eventList: List<CEvent>,
        val timestamp: Date
    ) : Category()

    data class Both(
        val location: Location,
        val event: List<CEvent>
    ) : Category()

    /**
     * The IP address is asked again when no buffered point carries one, or when the newest one
     * that does is at least ipAddressRefreshIntervalInSeconds older than this point.
     */
    fun needIpCall(infoList: InfoList, sdkSettings: SDKSettings): Boolean {
        /**
         * Only the newest buffered point that has an IP is compared; lastOrNull scans from the
         * end. An empty buffer always asks.
         */
        val lastWithIp = infoList.list.lastOrNull { it.metadata.ipAddress != null } ?: return true
        val elapsedMillis = InfoKt.getTimestamp(this).time - InfoKt.getTimestamp(lastWithIp.category).time
        /**
         * The interval is turned into milliseconds, so 3600 s becomes 3600000 ms. A point older
         * than the reference gives a negative difference and no call.
         */
        return elapsedMillis >= sdkSettings.ipAddressRefreshIntervalInSeconds * 1000L
    }
}
