/*
 * Carries consent state from an older stored model into the current Consent. Each function takes
 * the current Consent and one old value and returns either the same instance or a copy: one
 * changes only the coverage, the other only the regulation answer. Current state that is Open, or
 * already answered, is kept.
 */
package com.elnezo.cuebiqsdk.usecase.init.migration

import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.models.consent.Consent
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.models.consent.updateRegulationConsent
import com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel.OldCoverage

/**
 * Maps true to Applicable and false to NotApplicable; it is used only for the isGdpr flag of an
 * open old coverage.
 */
private fun Boolean.privacyApplicabilityFromBoolean(): PrivacyApplicability =
    if (this) PrivacyApplicability.Applicable else PrivacyApplicability.NotApplicable

/**
 * Known open coverage becomes Open with GDPR applicability from isGdpr; anything else becomes
 * closedWithRequestNextAtInThePast. An existing Open coverage is kept unchanged.
 */
internal fun updateCoverageFromMigration(consent: Consent, updatedCoverage: OldCoverage): Consent {
    val incomingCoverage: Coverage = when (updatedCoverage) {
        is OldCoverage.Known -> when {
            updatedCoverage.isOpen -> Coverage.Open(
                updatedCoverage.isGdpr.privacyApplicabilityFromBoolean()
            )
            else -> Coverage.closedWithRequestNextAtInThePast()
        }
        else -> Coverage.closedWithRequestNextAtInThePast()
    }

    // No else branch is needed because Coverage has only these two subtypes. Example: a current
    // Closed with an old Known whose isOpen is true and isGdpr is false gives Open(NotApplicable).
    return when (consent.coverage) {
        is Coverage.Closed -> consent.copy(coverage = incomingCoverage)
        is Coverage.Open -> consent
    }
}

/**
 * Old answer is copied only if the current status is NeverAnswered and the old one was answered;
 * Granted means consented, Denied means not.
 */
internal fun updateRegulationConsentIfNeededFromMigration(
    consent: Consent,
    gdprConsentStatus: MigrationModel.OldGdprConsentStatus
): Consent {
    // Example: a current NeverAnswered with an old Denied yields hasConsented false. A current
    // status that is already answered, or an old NeverAnswered, returns the consent as it was.
    if (consent.regulation.regulationStatus is RegulationStatus.NeverAnswered &&
        gdprConsentStatus != MigrationModel.OldGdprConsentStatus.NeverAnswered
    )
        return consent.updateRegulationConsent(
            hasConsented = gdprConsentStatus == MigrationModel.OldGdprConsentStatus.Granted,
            consentLocked = ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE,
            onPrivacyPolicyVersion = ""
        )
    else
        return consent
}
