/*
 * Tests how values from the older preference storage are carried into the current status: the
 * functions that merge an old coverage and consent into a Consent, the MigrationOperator that
 * stores the result and only then clears the old data, and the reader that builds a MigrationModel
 * from two preference files. The merge tests start from an allowed status with closed coverage, so
 * the migration has something to replace.
 */
package com.elnezo.cuebiqsdk.usecase.init.migration

import android.content.Context
import android.util.Base64
import com.elnezo.cuebiqsdk.ElnezoSDK
import com.elnezo.cuebiqsdk.MemoryStatusAccessor
import com.elnezo.cuebiqsdk.api.AsyncMigrationClient
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.SDKStatus
import com.elnezo.cuebiqsdk.allowedStatus
import com.elnezo.cuebiqsdk.models.collection.Category
import com.elnezo.cuebiqsdk.models.collection.Coordinates
import com.elnezo.cuebiqsdk.models.collection.Info
import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.collection.Metadata
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus
import com.elnezo.cuebiqsdk.parsing.ElnezoGsonParser
import com.elnezo.cuebiqsdk.storage.SharedPreferenceKey
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.sharedPreferenceAccessor
import com.elnezo.cuebiqsdk.usecase.init.migration.MigrationModel.OldGdprConsentStatus
import com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel.MigrationInfoListRawV1
import com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel.OldCoverage
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationOperatorTest {
    /**
     * The allowed status with coverage Closed(Date(5)); that date differs from the Date(0) the
     * migration writes, so a replaced coverage can be told apart from a kept one.
     */
    private val closed = allowedStatus().let { it.copy(consent = it.consent.copy(coverage = Coverage.Closed(Date(5)))) }.consent
    private val info = Info(
        Category.Location(Coordinates(1.0, 2.0), 3f, 4.0, 5f, 6, Date(7)),
        Metadata(null, 10f, null, null, null, null, LocationPermissionStatus.ALWAYS)
    )

    /**
     * The answer the migration should produce: the CONSENT_NOTICE flow, with empty text unless a
     * test passes one.
     */
    private fun answered(type: RegulationStatus.AnswerType, text: String = "") =
        RegulationConsent(RegulationStatus.Answered(type, ElnezoSDK.RegulationConsentFlow.CONSENT_NOTICE, text))

    @Test
    fun oldCoverageAndConsentReplaceOnlyUnknownNewValues() {
        // Traced mapping of OldCoverage.known's two flags: (true, true) gives Open Applicable,
        // (true, false) Open NotApplicable, and a false first flag or an unknown coverage gives
        // Closed(Date(0)).
        assertEquals(Coverage.Open(PrivacyApplicability.Applicable), updateCoverageFromMigration(closed, OldCoverage.known(true, true)).coverage)
        assertEquals(Coverage.Open(PrivacyApplicability.NotApplicable), updateCoverageFromMigration(closed, OldCoverage.known(true, false)).coverage)
        assertEquals(Coverage.Closed(Date(0)), updateCoverageFromMigration(closed, OldCoverage.known(false, true)).coverage)
        assertEquals(Coverage.Closed(Date(0)), updateCoverageFromMigration(closed, OldCoverage.unknown()).coverage)
        val open = closed.copy(coverage = Coverage.Open(PrivacyApplicability.Applicable))
        // An open coverage comes back as the same instance even against an old closed value, so
        // the old value does not override it.
        assertSame(open, updateCoverageFromMigration(open, OldCoverage.known(false, false)))

        assertEquals(answered(RegulationStatus.AnswerType.Granted), updateRegulationConsentIfNeededFromMigration(closed, OldGdprConsentStatus.Granted).regulation)
        assertEquals(answered(RegulationStatus.AnswerType.Denied), updateRegulationConsentIfNeededFromMigration(closed, OldGdprConsentStatus.Denied).regulation)
        // NeverAnswered has nothing to carry over, so the consent comes back unchanged as the same
        // instance.
        assertSame(closed, updateRegulationConsentIfNeededFromMigration(closed, OldGdprConsentStatus.NeverAnswered))
        val answeredNow = closed.copy(regulation = answered(RegulationStatus.AnswerType.Granted, "new"))
        // A current answer wins: an old Denied does not replace a Granted answer already stored.
        assertSame(answeredNow, updateRegulationConsentIfNeededFromMigration(answeredNow, OldGdprConsentStatus.Denied))
    }

    @Test
    fun oldPreferencesAreClearedOnlyOnceTheMigrationIsStored() {
        var cleared = 0
        // Reads an allowed status but fails every write.
        val unwritable = object : SDKStatusAccessor {
            override fun get(): QTry<SDKStatus, ElnezoError> = QTry.Success(allowedStatus())
            override fun set(sDKStatus: SDKStatus): QTry<Unit, ElnezoError> = QTry.failure(ElnezoError.accessor())
        }
        val model = MigrationModel(null, null, true, OldGdprConsentStatus.Granted, OldCoverage.unknown())
        // The third argument supplies the MigrationModel and the fourth clears the old
        // preferences; with the store failing, migrate returns Failure and the clear callback does
        // not run.
        assertTrue(MigrationOperator(unwritable, AsyncMigrationClient.standard, { model }, { cleared++ }).migrate("key-1") is QTry.Failure)
        assertEquals(0, cleared)

        val memory = MemoryStatusAccessor(allowedStatus())
        MigrationOperator(memory, AsyncMigrationClient.standard, { model }, { cleared++ }).migrate("key-1")
        assertEquals(1, cleared)
        // A successful migration also stores migrationVersion 1 in the app settings.
        assertEquals(1, memory.status.settings.appSettings.migrationVersion)
    }

    @Test
    fun oldPreferencesAreReadWithTheirFallbacks() {
        val context = RuntimeEnvironment.getApplication()
        val plain = context.getSharedPreferences("plain", Context.MODE_PRIVATE)
        val obscured = context.getSharedPreferences("obscured", Context.MODE_PRIVATE)
        // Reads the migrated info list under the Payload key of the plain file, converting through
        // MigrationInfoListRawV1.
        val payloadAccessor = plain.sharedPreferenceAccessor(
            SharedPreferenceKey.Payload, MigrationInfoListRawV1.conversion, ElnezoGsonParser.forRaw, MigrationInfoListRawV1::class.java)
        // getMigrationModel returns a reader, not a model; each read() looks at the preferences
        // again, which is why the same read reflects every later edit.
        val read = DirtyMigration.INSTANCE.getMigrationModel(payloadAccessor, plain, obscured)

        // Nothing stored: the defaults of an old SDK that never ran.
        assertEquals(MigrationModel(null, null, true, OldGdprConsentStatus.NeverAnswered, OldCoverage.unknown()), read())

        // Consent stored as a boolean, payload only in the plain store, coverage known.
        payloadAccessor.write(InfoList(listOf(info)))
        // The obscured file stays empty throughout, so every value here comes from the plain file.
        plain.edit()
            .putBoolean("q_gdpr_compliance_flow_already_run", true)
            .putString("beaudience_requests", Base64.encodeToString("[old]".toByteArray(), Base64.NO_WRAP))
            .putString("bea_coverage_status", "UNCHECKED")
            .commit()
        // The Base64 text decodes to [old], the boolean true maps to Granted and the coverage text
        // UNCHECKED maps to known(false, false); the third field stays true, as in the empty case.
        assertEquals(
            MigrationModel("[old]", InfoList(listOf(info)), true, OldGdprConsentStatus.Granted, OldCoverage.known(false, false)),
            read()
        )

        // A denied consent is stored as the int 0.
        plain.edit().putInt("q_gdpr_compliance_flow_already_run", 0).commit()
        // The key now holds an int where it held a boolean, so the reader accepts both types; 0
        // maps to Denied.
        assertEquals(OldGdprConsentStatus.Denied, read().gdprConsent)
    }
}
