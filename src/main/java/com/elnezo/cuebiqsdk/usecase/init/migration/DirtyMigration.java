/*
 * Reads values left in SharedPreferences by an earlier storage layout and builds a MigrationModel
 * from them. It also supplies a function that empties both preference files. getMigrationModel
 * returns a deferred Function0, and nothing is read until it is invoked. Every preference read
 * goes through a catching wrapper, so a key stored with an unexpected type yields null instead of
 * an exception. Consent falls back from an int reading to a boolean reading of the same key.
 */
package com.elnezo.cuebiqsdk.usecase.init.migration;

import android.content.SharedPreferences;
import android.util.Base64;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.kotlinfeat.extension.NullableExtensionKt;
import com.elnezo.cuebiqsdk.kotlinfeat.extension.Tuple2;
import com.elnezo.cuebiqsdk.models.collection.InfoList;
import com.elnezo.cuebiqsdk.storage.ResourceAccessor;
import com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel.OldCoverage;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * this class is a set of functions used to retrieve the OLD data to perform the migration.
 */
public final class DirtyMigration {
    // **** old payload
    private static final String REQUESTS_KEY = "beaudience_requests";
    // **** old consent
    private static final String PUBLISHER_ENABLE_COLLECTION = "collection_enabled_from_publisher";
    /**
     * The same key is read first as an int, then as a boolean, because it may hold either type.
     */
    private static final String GDPR_HAS_COMPLIANCE = "q_gdpr_compliance_flow_already_run";
    private static final int GDPR_NEVER_ANSWERED = -1;
    private static final int GDPR_DENIED = 0;
    private static final int GDPR_ACCEPTED = 1;
    // **** old coverage
    private static final String Q_IS_GDPR_COUNTRY = "q_is_gdpr_country";
    private static final String BEA_COVERAGE_STATUS = "bea_coverage_status";

    /**
     * Stateless singleton. The deferred functions call back into it through INSTANCE.
     */
    public static final DirtyMigration INSTANCE = new DirtyMigration();

    private DirtyMigration() {}

    // The old payload is stored Base64-encoded.
    private final QTry<String, ElnezoError> decrypt(final String value) {
        // A malformed Base64 string makes decode throw, and the wrapper turns that into a failed
        // QTry.
        return QTry.Companion.catching$SDK_release(new Function0<String>() {
            public final String invoke() {
                return new String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8);
            }
        });
    }

    final MigrationModel.OldGdprConsentStatus getOldGDPRConsent(SharedPreferences sharedPref) {
        // Examples: int 1 gives Granted. Boolean true makes getInt throw, so the int path gives
        // null and the boolean path gives Granted. Boolean false, int -1, or any other int gives
        // null from both paths, so the result is NeverAnswered.
        MigrationModel.OldGdprConsentStatus status = retrieveConsentStatusFromInt(sharedPref);
        if (status == null) {
            status = retrieveConsentStatusFromBool(sharedPref);
        }
        return status == null ? MigrationModel.OldGdprConsentStatus.NeverAnswered : status;
    }

    private final MigrationModel.OldGdprConsentStatus retrieveConsentStatusFromInt(final SharedPreferences sharedPref) {
        Integer status = NullableExtensionKt.nullableCatching(new Function0<Integer>() {
            public final Integer invoke() {
                return sharedPref.getInt(GDPR_HAS_COMPLIANCE, GDPR_NEVER_ANSWERED);
            }
        });
        if (status != null) {
            // Only 0 and 1 are mapped. The -1 default and any other int return null so the boolean
            // path is tried.
            if (status.intValue() == GDPR_DENIED) {
                return MigrationModel.OldGdprConsentStatus.Denied;
            }
            if (status.intValue() == GDPR_ACCEPTED) {
                return MigrationModel.OldGdprConsentStatus.Granted;
            }
        }
        return null;
    }

    private final MigrationModel.OldGdprConsentStatus retrieveConsentStatusFromBool(final SharedPreferences sharedPref) {
        Boolean granted = NullableExtensionKt.nullableCatching(new Function0<Boolean>() {
            public final Boolean invoke() {
                return sharedPref.getBoolean(GDPR_HAS_COMPLIANCE, false);
            }
        });
        // False and a failed read both return null rather than Denied, so a stored false ends up
        // as NeverAnswered.
        if (granted != null && granted.booleanValue()) {
            return MigrationModel.OldGdprConsentStatus.Granted;
        } else {
            return null;
        }
    }

    final Boolean retrieveOldCoverageStatus(final SharedPreferences sharedPref) {
        String status = QTry.Companion.catching$SDK_release(new Function0<String>() {
            public final String invoke() {
                return sharedPref.getString(BEA_COVERAGE_STATUS, null);
            }
        }).getOrNull();
        // "CHECKED" gives true and any other stored string gives false. A missing key or a failed
        // read gives null.
        return status != null ? Boolean.valueOf("CHECKED".equals(status)) : null;
    }

    final Boolean retrieveOldIsGdpr(final SharedPreferences sharedPref) {
        Integer isGdpr = QTry.Companion.catching$SDK_release(new Function0<Integer>() {
            public final Integer invoke() {
                return sharedPref.getInt(Q_IS_GDPR_COUNTRY, -1);
            }
        }).getOrNull();
        // Only 1 gives true. A missing key reads as the -1 default and gives false, not null, so
        // null means only that the read failed.
        return isGdpr != null ? Boolean.valueOf(isGdpr.intValue() == 1) : null;
    }

    final String retrieveOldPayload(final SharedPreferences sharedPref) {
        String payload = NullableExtensionKt.nullableCatching(new Function0<String>() {
            public final String invoke() {
                return sharedPref.getString(REQUESTS_KEY, null);
            }
        });
        // Blank counts as absent, so a whitespace-only value never reaches the decoder.
        if (payload == null || StringsKt.isBlank(payload)) {
            return null;
        }
        // A decode failure gives null, which is the same result as no payload.
        return INSTANCE.decrypt(payload).getOrNull();
    }

    public final Function0<Unit> getClearOldSharedPref(
        final SharedPreferences sharedPref,
        final SharedPreferences obscuredSharedPreferences
    ) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(obscuredSharedPreferences, "obscuredSharedPreferences");
        return new Function0<Unit>() {
            public Unit invoke() {
                clearAll();
                return Unit.INSTANCE;
            }

            private void clearAll() {
                // clear() removes every key in each file, not just the keys listed above. apply()
                // updates memory at once and writes to disk asynchronously.
                sharedPref.edit().clear().apply();
                obscuredSharedPreferences.edit().clear().apply();
            }
        };
    }

    public final Function0<MigrationModel> getMigrationModel(
        final ResourceAccessor<InfoList> sharedPrefAccessor,
        final SharedPreferences sharedPref,
        final SharedPreferences obscuredSharedPreferences
    ) {
        Intrinsics.checkNotNullParameter(sharedPrefAccessor, "sharedPrefAccessor");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(obscuredSharedPreferences, "obscuredSharedPreferences");
        return new Function0<MigrationModel>() {
            public final MigrationModel invoke() {
                // The obscured file takes priority. The plain file is consulted only when the
                // obscured one gives null, blank, or undecodable data.
                String oldPayload = INSTANCE.retrieveOldPayload(obscuredSharedPreferences);
                if (oldPayload == null) {
                    oldPayload = INSTANCE.retrieveOldPayload(sharedPref);
                }
                InfoList infoList = sharedPrefAccessor.getRead().invoke().getOrNull();
                // An empty list is stored as null so the model does not tell it apart from a
                // missing or unreadable list.
                if (infoList != null && infoList.getList().isEmpty()) {
                    infoList = null;
                }
                Boolean collectionEnabled = QTry.Companion.catching$SDK_release(new Function0<Boolean>() {
                    public final Boolean invoke() {
                        // The default is true, so a missing key counts as collection enabled. Null
                        // appears only if the read throws.
                        return sharedPref.getBoolean(PUBLISHER_ENABLE_COLLECTION, true);
                    }
                }).getOrNull();
                MigrationModel.OldGdprConsentStatus gdprConsentStatus = INSTANCE.getOldGDPRConsent(sharedPref);
                // The zip is used as the null check for known coverage, so a null from either
                // reading leads to unknown coverage.
                Tuple2<Boolean, Boolean> oldCoverage = NullableExtensionKt.zip(INSTANCE.retrieveOldCoverageStatus(sharedPref),
                        INSTANCE.retrieveOldIsGdpr(sharedPref));
                OldCoverage handleCoverage = oldCoverage != null
                        ? OldCoverage.Companion.known(oldCoverage.getValue1(), oldCoverage.getValue2())
                        : OldCoverage.Companion.unknown();
                return new MigrationModel(oldPayload, infoList, collectionEnabled, gdprConsentStatus, handleCoverage);
            }
        };
    }
}
