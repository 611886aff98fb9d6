/*
 * Stores a FlushState as a raw sealed type with three cases and maps between it and the model in
 * both directions. Pending keeps a deadline, Retrying keeps a retry time and Ended has no fields.
 * The subtype property names each case for JsonSerializable, and the conversion value pairs
 * toModel with fromModel.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.flush.FlushState
import com.elnezo.cuebiqsdk.parsing.serializer.JsonSerializable
import com.elnezo.cuebiqsdk.storage.Conversion
import java.util.Date

internal sealed class FlushStateRawV1 : JsonSerializable {

    data class Pending(
        val mustBeEndedAt: Date
    ) : FlushStateRawV1()

    data class Retrying(
        val retryAt: Date
    ) : FlushStateRawV1()

    object Ended : FlushStateRawV1() {
        // Equal to any instance of this class, not only to the same reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        /**
         * Hashes by class so that the hash agrees with equals for every Ended instance.
         */
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    companion object {

        fun fromModel(flushState: FlushState): FlushStateRawV1 {
            return when (flushState) {
                is FlushState.Pending -> Pending(flushState.mustBeEndedAt)
                is FlushState.Retrying -> Retrying(flushState.retryAt)
                FlushState.Ended -> Ended
            }
        }

        val conversion: Conversion<FlushStateRawV1, FlushState> =
            Conversion(
                FlushStateRawV1::toModel,
                ::fromModel
            )
    }

    override val subtype: String
        get() = when (this) {
            is Pending -> "pending"
            is Retrying -> "retrying"
            // This branch matches by equality rather than by an is check, so through the equals
            // override any Ended instance lands here, not only the singleton reference.
            Ended -> "ended"
        }

    fun toModel(): FlushState {
        return when (this) {
            is Pending -> FlushState.Pending(
                mustBeEndedAt = mustBeEndedAt
            )
            is Retrying -> FlushState.Retrying(
                retryAt = retryAt
            )
            Ended -> FlushState.Ended
        }
    }
}
