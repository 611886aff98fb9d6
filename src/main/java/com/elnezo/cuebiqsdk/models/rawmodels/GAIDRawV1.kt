/*
 * Defines the stored JSON form of GAID. A subtype tag tells the two cases apart, and a Conversion
 * pairs toModel with fromModel so storage can read and write a GAID.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.GAID
import com.elnezo.cuebiqsdk.parsing.serializer.JsonSerializable
import com.elnezo.cuebiqsdk.storage.Conversion

internal sealed class GAIDRawV1 : JsonSerializable {

    data class Available(
        val gaid: String,
        val status: StatusRawV1
    ) : GAIDRawV1()

    object Unavailable : GAIDRawV1()

    /**
     * The stored form has its own status enum, mapped case by case to and from GAID.Status.
     */
    enum class StatusRawV1 {
        Enabled,
        Disabled;

        fun toModel(): GAID.Status = when (this) {
            Enabled -> GAID.Status.Enabled
            Disabled -> GAID.Status.Disabled
        }

        companion object {
            fun fromModel(status: GAID.Status): StatusRawV1 = when (status) {
                GAID.Status.Enabled -> Enabled
                GAID.Status.Disabled -> Disabled
            }
        }
    }

    companion object {

        fun fromModel(gaid: GAID): GAIDRawV1 = when (gaid) {
            is GAID.Available -> Available(gaid.gaid, StatusRawV1.fromModel(gaid.status))
            is GAID.Unavailable -> Unavailable
        }

        /**
         * Conversion takes the raw-to-model function first and the model-to-raw function second.
         */
        val conversion: Conversion<GAIDRawV1, GAID> =
            Conversion(
                GAIDRawV1::toModel,
                ::fromModel
            )
    }

    /**
     * Names the case for JsonSerializable; each case has its own fixed string.
     */
    override val subtype: String
        get() = when (this) {
            is Available -> "available"
            is Unavailable -> "unavailable"
        }

    fun toModel(): GAID = when (this) {
        is Available -> GAID.Available(gaid, status.toModel())
        is Unavailable -> GAID.Unavailable
    }
}
