/*
 * Appends collected points to a bounded buffer and skips points that barely moved from the last
 * one.
 */
package com.elnezo.cuebiqsdk.models.collection

/**
 * The buffer of collected points, oldest first.
 */
data class InfoList(
    val list: List<Info> = emptyList()
) {
    /**
     * A point whose location lies closer than thresholdForDwellingInMeters to the location of the
     * last buffered point tells nothing new (the device dwells there) and is not added. The buffer
     * keeps at most maxBufferSize points, dropping the oldest.
     */
    fun appendingInfo(info: Info, maxBufferSize: Int, thresholdForDwellingInMeters: Float): InfoList {
        val newLocation = InfoKt.getLocation(info.category)
        val lastLocation = list.lastOrNull()?.let { InfoKt.getLocation(it.category) }
        // When the new point or the last buffered one has no location, the dwelling check is
        // skipped and the point is appended.
        if (newLocation != null && lastLocation != null) {
            val distance = FloatArray(1)
            android.location.Location.distanceBetween(
                lastLocation.coordinates.latitude, lastLocation.coordinates.longitude,
                newLocation.coordinates.latitude, newLocation.coordinates.longitude,
                distance
            )
            // distanceBetween writes meters into distance[0]. With a 50 m threshold, a point 12 m
            // away is dropped and the same list is returned.
            if (distance[0] < thresholdForDwellingInMeters) return this
        }
        // takeLast keeps the newest maxBufferSize points; a size of 0 leaves the buffer empty.
        return InfoList((list + info).takeLast(maxBufferSize))
    }
}
