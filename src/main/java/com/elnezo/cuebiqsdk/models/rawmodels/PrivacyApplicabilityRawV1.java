/*
 * Stored V1 form of privacy applicability. fromModel maps a model value to it by name through
 * Companion. toModel delegates to RegulationConsentRawV1Kt, so the two directions live in separate
 * files and both need a case for any new constant.
 */
package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability;

import kotlin.NoWhenBranchMatchedException;

public enum PrivacyApplicabilityRawV1 {
    Applicable, NotApplicable;

    public static final Companion Companion = new Companion();

    public static PrivacyApplicabilityRawV1 fromModel(PrivacyApplicability privacyApplicability) { return Companion.fromModel(privacyApplicability); }

    /**
     * Resolves to the PrivacyApplicabilityRawV1 overload of toModel by argument type.
     */
    public final PrivacyApplicability toModel() { return RegulationConsentRawV1Kt.toModel(this); }

    public static final class Companion {
        private Companion() {}

        public final PrivacyApplicabilityRawV1 fromModel(PrivacyApplicability privacyApplicability) {
            switch (privacyApplicability) {
                case Applicable: return Applicable;
                case NotApplicable: return NotApplicable;
                default: throw new NoWhenBranchMatchedException();
            }
        }
    }
}
