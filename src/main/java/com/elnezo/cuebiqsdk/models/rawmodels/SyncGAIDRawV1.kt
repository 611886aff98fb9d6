/*
 * Stored, JSON-serializable form of the GAID sync state, with one raw variant for each model
 * variant. fromModel and toModel map the four cases both ways and carry previousGaid only in
 * PreviousAndCurrentShouldBeSend. subtype tags each variant for SubtypeAdapterFactory.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.SyncGAID
import com.elnezo.cuebiqsdk.parsing.serializer.JsonSerializable

internal sealed class SyncGAIDRawV1 : JsonSerializable {

    object CurrentShouldBeSend : SyncGAIDRawV1()

    /**
     * The only variant with a field, so it is the only one read through Gson's delegate adapter;
     * the others come back as their single instances. previousGaid is written next to its subtype.
     */
    data class PreviousAndCurrentShouldBeSend(val previousGaid: String) : SyncGAIDRawV1()

    object NeverSent : SyncGAIDRawV1()

    object Sent : SyncGAIDRawV1()

    companion object {
        fun fromModel(syncGAID: SyncGAID): SyncGAIDRawV1 = when (syncGAID) {
            is SyncGAID.CurrentShouldBeSend -> CurrentShouldBeSend
            is SyncGAID.PreviousAndCurrentShouldBeSend -> PreviousAndCurrentShouldBeSend(syncGAID.previousGaid)
            is SyncGAID.NeverSent -> NeverSent
            is SyncGAID.Sent -> Sent
        }
    }

    override val subtype: String
        get() = when (this) {
            is CurrentShouldBeSend -> "current_should_be_send"
            is PreviousAndCurrentShouldBeSend -> "previous_and_current_should_be_send"
            is NeverSent -> "never_sent"
            is Sent -> "sent"
        }

    fun toModel(): SyncGAID = when (this) {
        is CurrentShouldBeSend -> SyncGAID.CurrentShouldBeSend
        is PreviousAndCurrentShouldBeSend -> SyncGAID.PreviousAndCurrentShouldBeSend(previousGaid)
        is NeverSent -> SyncGAID.NeverSent
        is Sent -> SyncGAID.Sent
    }
}
