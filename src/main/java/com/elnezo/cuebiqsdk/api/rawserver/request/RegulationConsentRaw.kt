/*
 * Builds the request body that sends the user's regulation consent answer. It turns a stored
 * Answered status into a granted flag, a raw flow value and the consent text.
 */
package com.elnezo.cuebiqsdk.api.rawserver.request

import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.models.rawmodels.RegulationConsentFlowRawV1

/**
 * The body of the consent call: the answer, the flow it was given in and the text shown.
 */
data class RegulationConsentRaw(
    val granted: Boolean,
    val consentFlow: RegulationConsentFlowRawV1,
    val consentText: String
) {
    companion object {
        /**
         * Only Granted gives granted = true, so a Denied answer is sent as false. The flow is
         * converted through RegulationConsentFlowRawV1.fromModel.
         */
        fun fromConsent(answered: RegulationStatus.Answered) = RegulationConsentRaw(
            granted = answered.answerType == RegulationStatus.AnswerType.Granted,
            consentFlow = RegulationConsentFlowRawV1.fromModel(answered.consentFlow),
            consentText = answered.consentText
        )
    }
}
