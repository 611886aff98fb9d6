/*
 * Stored, JSON-serializable form of a regulation status, with one raw variant for each case of the
 * model. fromModel maps a model status to its raw variant and toModel maps it back, with the
 * answer type and consent flow converted by their own types. subtype tags each variant so that
 * SubtypeAdapterFactory can rebuild the right one when a stored RegulationConsentRawV1 is read.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.parsing.serializer.JsonSerializable

internal sealed class RegulationStatusRawV1 : JsonSerializable {

    object NeverAnswered : RegulationStatusRawV1()

    data class Answered(
        val answerType: AnswerTypeRawV1,
        val consentFlow: RegulationConsentFlowRawV1,
        val consentText: String
    ) : RegulationStatusRawV1()

    /**
     * Not JsonSerializable, so Gson writes it by constant name, for example Granted as "Granted";
     * renaming a constant changes how stored text reads back.
     */
    enum class AnswerTypeRawV1 {
        Granted,
        Denied;

        companion object {
            fun fromModel(answerType: RegulationStatus.AnswerType): AnswerTypeRawV1 = when (answerType) {
                RegulationStatus.AnswerType.Granted -> Granted
                RegulationStatus.AnswerType.Denied -> Denied
            }
        }
    }

    companion object {
        /**
         * A when used as an expression with no else must be exhaustive, so a new model case fails
         * to compile here until it is mapped.
         */
        fun fromModel(regulationStatus: RegulationStatus): RegulationStatusRawV1 = when (regulationStatus) {
            is RegulationStatus.NeverAnswered -> NeverAnswered
            is RegulationStatus.Answered -> Answered(
                answerType = AnswerTypeRawV1.fromModel(regulationStatus.answerType),
                consentFlow = RegulationConsentFlowRawV1.fromModel(regulationStatus.consentFlow),
                consentText = regulationStatus.consentText
            )
        }
    }

    /**
     * Stored JSON holds these strings, so changing one makes older stored values unreadable as
     * that variant. The getter must not read fields, because SubtypeAdapterFactory calls it on an
     * Answered built from an empty object.
     */
    override val subtype: String
        get() = when (this) {
            is NeverAnswered -> "never_answered"
            is Answered -> "answered"
        }

    fun toModel(): RegulationStatus = when (this) {
        is NeverAnswered -> RegulationStatus.NeverAnswered
        is Answered -> RegulationStatus.Answered(
            answerType = RegulationConsentRawV1Kt.toModel(answerType),
            consentFlow = RegulationConsentRawV1Kt.toModel(consentFlow),
            consentText = consentText
        )
    }
}
