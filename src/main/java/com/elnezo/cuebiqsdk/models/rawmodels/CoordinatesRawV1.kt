/*
 * Holds a latitude and longitude pair as a raw value and maps it to and from Coordinates field by
 * field, with no rounding or range checks.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.collection.Coordinates

data class CoordinatesRawV1(
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        fun fromModel(coordinates: Coordinates) = CoordinatesRawV1(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude
        )
    }

    fun toModel(): Coordinates {
        return Coordinates(
            latitude = latitude,
            longitude = longitude
        )
    }
}
