/*
 * Feeds both the request bodies and the Accept and Content-Type headers.
 */
package com.elnezo.cuebiqsdk.api

/**
 * Media types the SDK sends and accepts, with their textual form.
 */
enum class StandardMediaType(val value: String) {
    APPLICATION_JSON("application/json")
}
