/*
 * Models whether a GAID was sent, never sent, or still needs sending.
 */
package com.elnezo.cuebiqsdk.models.consent

internal sealed class SyncGAID {
    object CurrentShouldBeSend: SyncGAID()
    data class PreviousAndCurrentShouldBeSend(val previousGaid: String): SyncGAID()
    object NeverSent: SyncGAID()
    object Sent: SyncGAID()
}
