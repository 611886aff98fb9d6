/*
 * Carries the values read from the old storage that migration applies: a payload to send, an info
 * list to keep, the collection flag, the old consent answer and coverage.
 */
package com.elnezo.cuebiqsdk.usecase.init.migration

import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel.OldCoverage

data class MigrationModel(
    val payloadToBeFlushed: String?,
    val payloadToMigrate: InfoList?,
    val collectionEnabled: Boolean?,
    val gdprConsent: OldGdprConsentStatus,
    val coverageStatus: OldCoverage
) {
    enum class OldGdprConsentStatus {
        NeverAnswered,
        Granted,
        Denied
    }

    /**
     * Fixed target version; the operator skips migration when the stored status already holds this
     * value.
     */
    val migrationVersion: Int = 1
}
