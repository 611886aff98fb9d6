/*
 * Keeps one value of a model type in memory and persists it through an ordered list of resource
 * accessors, newest first. At construction the value starts as a supplied default and is replaced
 * by the first accessor read that succeeds, trying the head and then each tail accessor in turn.
 * If every read fails, the error is logged and the default stays. Writes go only to the head
 * accessor, and the in-memory value changes only after that write succeeds, so getCurrentValue
 * reflects the last successful read or write. The companion's factories build one storage per
 * model, each with a single file accessor under a given directory.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.CollectionReceiverStatus;
import com.elnezo.cuebiqsdk.models.collection.InfoList;
import com.elnezo.cuebiqsdk.models.consent.CollectionStatus;
import com.elnezo.cuebiqsdk.models.consent.Coverage;
import com.elnezo.cuebiqsdk.models.consent.GAID;
import com.elnezo.cuebiqsdk.models.consent.RegulationConsent;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;
import com.elnezo.cuebiqsdk.models.consent.ServerSynchronizationStatus;
import com.elnezo.cuebiqsdk.models.flush.FlushState;
import com.elnezo.cuebiqsdk.models.rawmodels.CollectionReceiverStatusRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.CollectionStatusRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.CoverageRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.FlushStateRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.GAIDRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.InfoListRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.RegulationConsentRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.ServerSynchronizationStatusRawV1;
import com.elnezo.cuebiqsdk.models.rawmodels.SettingsRawV1;
import com.elnezo.cuebiqsdk.models.settings.Settings;
import com.elnezo.cuebiqsdk.utils.NonEmptyList;

import java.io.File;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheStorage<Model> implements Storage<Model> {
    public static final Companion Companion = new Companion(null);

    /**
     * The head is the only accessor ever written to and the first one read; tail entries serve
     * only as read fallbacks, in list order. For example, with [A, B], a failed read of A followed
     * by a successful read of B loads B's value, yet the next write still goes to A.
     */
    private final NonEmptyList<ResourceAccessor<Model>> resourceAccessorListNewestToOldest;
    /**
     * In-memory copy returned by getCurrentValue; it is assigned only here, by the read success
     * callback and by the write success callback, never on a failure.
     */
    private Model _currentValue;

    public CacheStorage(Model defaultValue, NonEmptyList<ResourceAccessor<Model>> resourceAccessorListNewestToOldest) {
        // Both arguments are rejected when null, so the cache never holds null, even before any
        // read.
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(resourceAccessorListNewestToOldest, "resourceAccessorListNewestToOldest");
        this.resourceAccessorListNewestToOldest = resourceAccessorListNewestToOldest;
        this._currentValue = defaultValue;
        Iterable tail = this.resourceAccessorListNewestToOldest.getTail();
        // The head accessor's read is invoked during construction, before any method of the
        // storage is called.
        QTry qTry = (QTry) this.resourceAccessorListNewestToOldest.getHead().getRead().invoke();
        // Fall back to the older accessors when a newer one fails to read
        for (ResourceAccessor resourceAccessor : (Iterable<ResourceAccessor>) tail) {
            qTry = qTry.or(resourceAccessor.getRead());
        }
        // Receives the value from whichever read succeeded and overwrites the default with it.
        final class CurrentValueUpdater extends Lambda implements Function1 {
            CurrentValueUpdater() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                update((Model) o);
                return Unit.INSTANCE;
            }

            public final void update(Model model) {
                Intrinsics.checkNotNullParameter(model, "it");
                CacheStorage.this._currentValue = model;
            }
        }
        // A successful read replaces the cached default; a failed one leaves it in place and hands
        // the error to ReadErrorLogger, so a storage whose data cannot be read still starts with
        // its default instead of failing to construct.
        qTry.onSuccess(new CurrentValueUpdater()).onFailure(ReadErrorLogger.INSTANCE);
    }

    @Override
    public Model getCurrentValue() {
        return this._currentValue;
    }

    @Override
    public QTry<Unit, ElnezoError> modify(Function1<? super Model, ? extends Model> f) {
        Intrinsics.checkNotNullParameter(f, "f");
        return Storage.DefaultImpls.modify(this, f);
    }

    @Override
    public QTry<Unit, ElnezoError> write(Model data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Captures the value being written so the cache is updated only once the head accessor
        // reports success; the Unit result of the write is ignored.
        final class DataUpdater extends Lambda implements Function1 {
            final Object data;

            DataUpdater(Object obj) {
                super(1);
                this.data = obj;
            }

            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CacheStorage.this._currentValue = (Model) this.data;
            }
        }
        // Unchanged data is not written again
        if (Intrinsics.areEqual(this._currentValue, data)) {
            return QTry.Companion.success$SDK_release(Unit.INSTANCE);
        }
        // Only the head accessor is written. If the write fails, the cache keeps its old value and
        // the error is logged. Because the equality check above compares against that cache,
        // writing the same data again will retry the write rather than return early.
        return this.resourceAccessorListNewestToOldest.getHead().getWrite().invoke(data).onSuccess(new DataUpdater(data)).onFailure(WriteErrorLogger.INSTANCE);
    }

    // Kotlin callers name the factories on the class, as CacheStorage.coverage(fileDir).
    public static CacheStorage<Settings> settings(File fileDir) { return Companion.settings(fileDir); }
    public static CacheStorage<Coverage> coverage(File fileDir) { return Companion.coverage(fileDir); }
    public static CacheStorage<FlushState> flushState(File fileDir) { return Companion.flushState(fileDir); }
    public static CacheStorage<InfoList> buffer(File fileDir) { return Companion.buffer(fileDir); }
    public static CacheStorage<ServerSynchronizationStatus> serverSynchronization(File fileDir) { return Companion.serverSynchronization(fileDir); }
    public static CacheStorage<RegulationConsent> regulationConsent(File fileDir) { return Companion.regulationConsent(fileDir); }
    public static CacheStorage<GAID> gaid(File fileDir) { return Companion.gaid(fileDir); }
    public static CacheStorage<CollectionStatus> collectionStatus(File fileDir) { return Companion.collectionStatus(fileDir); }
    public static CacheStorage<CollectionReceiverStatus> collectionReceiverStatus(File fileDir) { return Companion.collectionReceiverStatus(fileDir); }

    /**
     * Each factory pairs a model's starting value with one file accessor, named by a fixed string
     * under fileDir and decoding through the model's raw V1 conversion. With a single accessor the
     * constructor's fallback loop has nothing to iterate, so reads use that file alone.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a marker that is ignored and forwards to the private constructor; used to create
         * the static Companion instance.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Falls back to the default Settings when the settings file cannot be read.
         */
        public final CacheStorage<Settings> settings(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            return new CacheStorage<>(Settings.Companion.getDefault(), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "settings", SettingsRawV1.Companion.getConversion(), SettingsRawV1.class)));
        }

        public final CacheStorage<Coverage> coverage(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            return new CacheStorage<>(Coverage.Companion.closedWithRequestNextAtInThePast(), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "coverage", CoverageRawV1.Companion.getConversion(), CoverageRawV1.class)));
        }

        public final CacheStorage<FlushState> flushState(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            return new CacheStorage<>(FlushState.Companion.ended(), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "flush_state", FlushStateRawV1.Companion.getConversion(), FlushStateRawV1.class)));
        }

        public final CacheStorage<InfoList> buffer(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            // An unreadable buffer starts as an InfoList over an empty list.
            return new CacheStorage<>(new InfoList(CollectionsKt.emptyList()), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "info_list", InfoListRawV1.Companion.getConversion(), InfoListRawV1.class)));
        }

        public final CacheStorage<ServerSynchronizationStatus> serverSynchronization(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            return new CacheStorage<>(ServerSynchronizationStatus.Companion.starting(), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "server_synchronization_status", ServerSynchronizationStatusRawV1.Companion.getConversion(), ServerSynchronizationStatusRawV1.class)));
        }

        public final CacheStorage<RegulationConsent> regulationConsent(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            // Until a stored consent is read, the status is NeverAnswered.
            return new CacheStorage<>(new RegulationConsent(RegulationStatus.NeverAnswered.INSTANCE), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "regulation_consent", RegulationConsentRawV1.Companion.getConversion(), RegulationConsentRawV1.class)));
        }

        public final CacheStorage<GAID> gaid(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            return new CacheStorage<>(GAID.Unavailable.INSTANCE, new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "gaid", GAIDRawV1.Companion.getConversion(), GAIDRawV1.class)));
        }

        public final CacheStorage<CollectionStatus> collectionStatus(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            return new CacheStorage<>(CollectionStatus.Companion.getDefault(), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "collection_status", CollectionStatusRawV1.Companion.getConversion(), CollectionStatusRawV1.class)));
        }

        public final CacheStorage<CollectionReceiverStatus> collectionReceiverStatus(File fileDir) {
            Intrinsics.checkNotNullParameter(fileDir, "fileDir");
            // The resource name is not derived from the model type; it is the string handed to
            // fileAccessor, so it has to stay as it is for this storage to keep using the same
            // resource.
            return new CacheStorage<>(CollectionReceiverStatus.Companion.getDefault(), new NonEmptyList(CacheStorageKt.fileAccessor(fileDir, "should_attach_if_allowed", CollectionReceiverStatusRawV1.Companion.getConversion(), CollectionReceiverStatusRawV1.class)));
        }
    }
}
