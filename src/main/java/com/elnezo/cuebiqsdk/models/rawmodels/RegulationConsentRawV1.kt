/*
 * Stored form of a regulation consent, holding only its status: fromModel and toModel hand each
 * direction to RegulationStatusRawV1, and conversion pairs them for a storage accessor, toModel as
 * forward (raw to model) and fromModel as backward.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.storage.Conversion

internal data class RegulationConsentRawV1(
    val regulationStatus: RegulationStatusRawV1
) {
    companion object {
        fun fromModel(regulationConsent: RegulationConsent) = RegulationConsentRawV1(
            RegulationStatusRawV1.fromModel(regulationConsent.regulationStatus)
        )

        val conversion: Conversion<RegulationConsentRawV1, RegulationConsent> =
            Conversion(
                RegulationConsentRawV1::toModel,
                ::fromModel
            )
    }

    fun toModel() = RegulationConsent(regulationStatus.toModel())
}
