/*
 * Whether a privacy regulation applies where the device is; without an answer, this decides
 * collection.
 */
package com.elnezo.cuebiqsdk.models.consent

enum class PrivacyApplicability {
    Applicable,
    NotApplicable
}
