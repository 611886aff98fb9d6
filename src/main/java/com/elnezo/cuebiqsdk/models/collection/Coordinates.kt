/*
 * A latitude and longitude pair, passed as degrees to Location.distanceBetween.
 */
package com.elnezo.cuebiqsdk.models.collection

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
