/*
 * Stores a Coverage as one of two raw variants: Open keeps a raw privacy applicability, and Closed
 * keeps the time of the next request. fromModel and toModel switch on the variant and copy its
 * field, passing the nested applicability through PrivacyApplicabilityRawV1 in each direction. The
 * conversion value pairs the two functions.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.parsing.serializer.JsonSerializable
import com.elnezo.cuebiqsdk.storage.Conversion
import java.util.Date

internal sealed class CoverageRawV1 : JsonSerializable {

    data class Open(
        val privacyApplicability: PrivacyApplicabilityRawV1
    ) : CoverageRawV1()

    data class Closed(
        val requestNextAt: Date
    ) : CoverageRawV1()

    companion object {

        fun fromModel(coverage: Coverage) = when (coverage) {
            is Coverage.Closed -> Closed(
                requestNextAt = coverage.requestNextAt
            )
            is Coverage.Open -> Open(
                PrivacyApplicabilityRawV1.fromModel(
                    coverage.privacyApplicability
                )
            )
        }

        val conversion: Conversion<CoverageRawV1, Coverage> =
            Conversion(
                CoverageRawV1::toModel,
                ::fromModel
            )
    }

    /**
     * Tags each variant for JsonSerializable. Because this when is exhaustive over the sealed
     * class, a new subclass must get its own tag here or the code stops compiling.
     */
    override val subtype: String
        get() = when (this) {
            is Closed -> "closed"
            is Open -> "open"
        }

    fun toModel(): Coverage {
        return when (this) {
            is Closed -> Coverage.Closed(
                requestNextAt = requestNextAt
            )
            is Open -> Coverage.Open(
                privacyApplicability = privacyApplicability.toModel()
            )
        }
    }
}
