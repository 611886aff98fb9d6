package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.ElnezoSDK;

import kotlin.NoWhenBranchMatchedException;

/**
 * Raw V1 counterpart of ElnezoSDK.RegulationConsentFlow. The reverse mapping lives in
 * RegulationConsentRawV1Kt.toModel, so constants must be added to both.
 */
public enum RegulationConsentFlowRawV1 {
    CONSENT_NOTICE, EXPANSION_NOTICE, SETTINGS;

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to Companion.fromModel.
     */
    public static RegulationConsentFlowRawV1 fromModel(ElnezoSDK.RegulationConsentFlow regulationConsent) { return Companion.fromModel(regulationConsent); }

    public static final class Companion {
        private Companion() {}

        public final RegulationConsentFlowRawV1 fromModel(ElnezoSDK.RegulationConsentFlow regulationConsent) {
            switch (regulationConsent) {
                case CONSENT_NOTICE: return CONSENT_NOTICE;
                case EXPANSION_NOTICE: return EXPANSION_NOTICE;
                case SETTINGS: return SETTINGS;
                // An unmatched flow throws instead of falling back to some default constant, so an
                // unmapped value fails at conversion time.
                default: throw new NoWhenBranchMatchedException();
            }
        }
    }
}
