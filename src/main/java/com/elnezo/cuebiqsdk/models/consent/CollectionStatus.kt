/*
 * Records the publisher's collection switch with its last change time. It starts enabled, with no
 * change recorded.
 */
package com.elnezo.cuebiqsdk.models.consent

import java.util.Date

/**
 * Whether the publisher lets the SDK collect, and when that last changed (null if never).
 */
data class CollectionStatus(
    val isCollectionEnabled: Boolean,
    val changedAt: Date?
) {
    companion object {
        val default = CollectionStatus(isCollectionEnabled = true, changedAt = null)
    }
}
