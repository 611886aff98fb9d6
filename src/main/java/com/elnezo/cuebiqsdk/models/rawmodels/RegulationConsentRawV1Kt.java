/*
 * Converts stored V1 regulation values back to their model types: the consent flow, privacy
 * applicability and the consent answer type. The three methods are overloads of toModel, chosen by
 * argument type. Each maps constants one-to-one by name and throws NoWhenBranchMatchedException
 * for an unmatched value.
 */
package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.ElnezoSDK;
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;

import kotlin.NoWhenBranchMatchedException;

public final class RegulationConsentRawV1Kt {

    /**
     * Transform {@link RegulationConsentFlowRawV1} to {@link ElnezoSDK.RegulationConsentFlow}
     */
    public static final ElnezoSDK.RegulationConsentFlow toModel(RegulationConsentFlowRawV1 regulationConsentFlowRaw) {
        switch (regulationConsentFlowRaw) {
            case CONSENT_NOTICE: return ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE;
            case EXPANSION_NOTICE: return ElnezoSDK.RegulationConsentFlow.EXPANSION_NOTICE;
            case SETTINGS: return ElnezoSDK.RegulationConsentFlow.SETTINGS;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Transform {@link PrivacyApplicabilityRawV1} to {@link PrivacyApplicability}
     */
    public static final PrivacyApplicability toModel(PrivacyApplicabilityRawV1 privacyApplicabilityRaw) {
        // PrivacyApplicabilityRawV1.toModel also reaches this overload.
        switch (privacyApplicabilityRaw) {
            case Applicable: return PrivacyApplicability.Applicable;
            case NotApplicable: return PrivacyApplicability.NotApplicable;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps the answer enum nested in RegulationStatusRawV1 to the one nested in RegulationStatus.
     * Granted and Denied are the only two cases.
     */
    public static final RegulationStatus.AnswerType toModel(RegulationStatusRawV1.AnswerTypeRawV1 answerTypeRaw) {
        switch (answerTypeRaw) {
            case Granted: return RegulationStatus.AnswerType.Granted;
            case Denied: return RegulationStatus.AnswerType.Denied;
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
