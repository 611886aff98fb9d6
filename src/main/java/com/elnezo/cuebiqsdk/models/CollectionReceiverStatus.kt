/*
 * Holds one flag for the collection receiver; by default no re-attach is pending.
 */
package com.elnezo.cuebiqsdk.models

/**
 * shouldAttachIfAllowed asks for the receiver to be attached again (with new params) the next
 * time collection is allowed.
 */
data class CollectionReceiverStatus(
    val shouldAttachIfAllowed: Boolean
) {
    companion object {
        val default = CollectionReceiverStatus(shouldAttachIfAllowed = false)
    }
}
