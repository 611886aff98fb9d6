/*
 * Lists the location permission levels: while in use, always, or denied.
 */
package com.elnezo.cuebiqsdk.models.consent

enum class LocationPermissionStatus {
    WHEN_IN_USE,
    ALWAYS,
    DENIED
}
