/*
 * NeverAnswered carries no data. Answered keeps a Granted or Denied answer, and only an Answered
 * status is ever queued for sending.
 */
package com.elnezo.cuebiqsdk.models.consent

import com.elnezo.cuebiqsdk.ElnezoSDK

/**
 * The user's answer to the privacy regulation consent, with the flow and the text it was given on.
 */
sealed class RegulationStatus {

    object NeverAnswered : RegulationStatus()

    data class Answered(
        val answerType: AnswerType,
        val consentFlow: ElnezoSDK.RegulationConsentFlow,
        val consentText: String
    ) : RegulationStatus()

    enum class AnswerType {
        Granted,
        Denied
    }
}
