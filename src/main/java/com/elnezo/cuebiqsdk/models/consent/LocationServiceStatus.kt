/*
 * Tells whether the device's location service is on, off or not known.
 */
package com.elnezo.cuebiqsdk.models.consent

enum class LocationServiceStatus {
    ON,
    OFF,
    UNKNOWN
}
