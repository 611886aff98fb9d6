/*
 * Names of the shared-preference entries that this SDK reads and writes.
 */
package com.elnezo.cuebiqsdk.storage

/**
 * Keys of the values kept in shared preferences; the names locate data already stored on the
 * device.
 */
enum class SharedPreferenceKey(val key: String) {
    Payload("payload")
}
