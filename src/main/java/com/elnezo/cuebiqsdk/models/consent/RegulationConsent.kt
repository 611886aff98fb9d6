/*
 * Holds the user's regulation status as the regulation part of Consent.
 */
package com.elnezo.cuebiqsdk.models.consent

data class RegulationConsent(
    val regulationStatus: RegulationStatus
)
