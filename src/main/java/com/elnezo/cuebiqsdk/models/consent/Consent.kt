/*
 * Holds the consent part of the SDK status and the functions that update it. Each update returns a
 * new Consent instead of changing one. Regulation answers, GAID changes and location status are
 * tracked in serverSynchronizationStatus, which marks what the server still lacks.
 * updatingSyncedGAIDToSent and changeRegulationSentStatusIfPossibleTo mark items as sent.
 * isCollectionAllowedByRegulation weighs the stored answer against the coverage, so a
 * NeverAnswered status under a Closed coverage forbids collection.
 */
package com.elnezo.cuebiqsdk.models.consent

import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.current

/**
 * The consent side of the SDK status: the device's identifier, the coverage, the user's answer,
 * what the server knows of them, and the publisher's collection switch.
 */
internal data class Consent(
    val gaid: GAID,
    val coverage: Coverage,
    val regulation: RegulationConsent,
    val serverSynchronizationStatus: ServerSynchronizationStatus,
    val collectionStatus: CollectionStatus
)

/**
 * A granted answer allows collection and a denied one forbids it. Without an answer collection
 * is allowed only under an open coverage where no privacy regulation applies.
 */
internal fun Consent.isCollectionAllowedByRegulation(): Boolean =
    when (val status = regulation.regulationStatus) {
        is RegulationStatus.Answered -> status.answerType == RegulationStatus.AnswerType.Granted
        is RegulationStatus.NeverAnswered ->
            (coverage as? Coverage.Open)?.privacyApplicability == PrivacyApplicability.NotApplicable
    }

/**
 * A new value is stored with the time of the change; the same value leaves the consent as it is.
 */
internal fun Consent.setCollectionEnabledToIfChanged(enabled: Boolean): Consent =
    if (collectionStatus.isCollectionEnabled == enabled) this
    else copy(collectionStatus = CollectionStatus(isCollectionEnabled = enabled, changedAt = current.date()))

/**
 * Stores the GAID just read when it differs from the stored one. A changed status only has to be
 * sent again; a new identifier is unknown to the server, so everything is sent again, and the
 * previous identifier is sent as disabled.
 */
internal fun Consent.updatingGAIDIfNeeded(newGaid: GAID.Available): Consent {
    val oldGaid = gaid
    val sync = serverSynchronizationStatus
    // The cases are checked in order. The last one covers a stored Unavailable, where there is no
    // previous identifier to send, so only the new one is queued.
    return when {
        // Same identifier and same status: nothing is stored and nothing is queued.
        oldGaid == newGaid -> this
        // Same identifier with a new status: only the GAID sync becomes pending. A pending
        // PreviousAndCurrentShouldBeSend is kept so that the old identifier still goes out. Any
        // other value, including Sent, becomes CurrentShouldBeSend.
        oldGaid is GAID.Available && oldGaid.gaid == newGaid.gaid -> copy(
            gaid = newGaid,
            serverSynchronizationStatus = sync.copy(
                syncGAID = sync.syncGAID as? SyncGAID.PreviousAndCurrentShouldBeSend ?: SyncGAID.CurrentShouldBeSend
            )
        )
        // A different identifier: the rest of the sync status is reset through
        // resetValueButSyncGAID. Going from identifier A to B stores B and keeps A in
        // PreviousAndCurrentShouldBeSend.
        oldGaid is GAID.Available -> copy(
            gaid = newGaid,
            serverSynchronizationStatus = ServerSynchronizationStatusKt.resetValueButSyncGAID(
                sync, SyncGAID.PreviousAndCurrentShouldBeSend(oldGaid.gaid)
            )
        )
        else -> copy(
            gaid = newGaid,
            serverSynchronizationStatus = ServerSynchronizationStatusKt.resetValueButSyncGAID(
                sync, SyncGAID.CurrentShouldBeSend
            )
        )
    }
}

/**
 * Marks the GAID as fully synchronized and drops any previous identifier still queued. It does not
 * check what was pending.
 */
internal fun Consent.updatingSyncedGAIDToSent(): Consent =
    copy(serverSynchronizationStatus = serverSynchronizationStatus.copy(syncGAID = SyncGAID.Sent))

/**
 * Records the location status the server received.
 */
internal fun Consent.updateLocationStatus(locationStatus: LocationStatus): Consent =
    copy(serverSynchronizationStatus = serverSynchronizationStatus.copy(locationStatus = locationStatus))

/**
 * Stores the user's answer, given on the consentLocked flow with the onPrivacyPolicyVersion text;
 * the new answer is still to be sent.
 */
internal fun Consent.updateRegulationConsent(
    hasConsented: Boolean,
    consentLocked: ElnezoSDK.RegulationConsentFlow,
    onPrivacyPolicyVersion: String
): Consent = copy(
    regulation = RegulationConsent(
        RegulationStatus.Answered(
            answerType = if (hasConsented) RegulationStatus.AnswerType.Granted else RegulationStatus.AnswerType.Denied,
            consentFlow = consentLocked,
            consentText = onPrivacyPolicyVersion
        )
    ),
    serverSynchronizationStatus = serverSynchronizationStatus.copy(isRegulationConsentSent = false)
)

/**
 * Only an answered consent has a sent status; a never answered one is left as it is.
 */
internal fun Consent.changeRegulationSentStatusIfPossibleTo(sent: Boolean): Consent =
    if (regulation.regulationStatus is RegulationStatus.Answered)
        /**
         * Setting false queues the answer again for regulationConsentToSend; setting true stops it
         * from being returned.
         */
        copy(serverSynchronizationStatus = serverSynchronizationStatus.copy(isRegulationConsentSent = sent))
    else this

/**
 * The answer that the server has not received yet, or null.
 */
internal fun Consent.regulationConsentToSend(): RegulationStatus.Answered? =
    (regulation.regulationStatus as? RegulationStatus.Answered)
        ?.takeIf { !serverSynchronizationStatus.isRegulationConsentSent }
