/*
 * Looks up the Google advertising ID and its limit-ad-tracking flag, blocking until the result is
 * ready. The lookup is built as a QTry chain: catch the Play services call, pair the ID with the
 * flag, reject missing values, log, then convert to a GAID. Any failure along the chain becomes
 * GAID.unavailable(). The chain is wrapped in GoogleAIDCallable and run on a shared single-thread
 * executor.
 */
package com.elnezo.cuebiqsdk.usecase.init.gaid;

import android.content.Context;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.kotlinfeat.QTryKt;
import com.elnezo.cuebiqsdk.kotlinfeat.extension.Tuple2;
import com.elnezo.cuebiqsdk.models.consent.GAID;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Utility function to collect Google Ads Identifier
 */
public final class GoogleAIDTaskKt {
    /**
     * One thread for the life of the process, so concurrent callers are served one at a time in
     * submission order.
     */
    private static final ExecutorService executorServiceForGAID = Executors.newSingleThreadExecutor();

    public static final GAID getGoogleAID(final Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");

            // Built lazily here and run on the executor thread, so the blocking Play services call
            // does not run on the caller's thread.
            Function0<GAID> googleAIDFunction = new Function0<GAID>() {
                public final GAID invoke() {
                    return QTryKt.filterNotNull(QTry.Companion.catching(new Function1<Exception, ElnezoError>() {
                        public final ElnezoError invoke(Exception it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // Every exception from the lookup maps to the same gaidUnavailable
                            // error, so the cause is not kept.
                            return ElnezoError.Companion.gaidUnavailable();
                        }
                    }, new Function0<AdvertisingIdClient.Info>() {
                        public final AdvertisingIdClient.Info invoke() {
                            try {
                                return AdvertisingIdClient.getAdvertisingIdInfo(context);
                            } catch (Throwable throwable) {
                                // Lets checked exceptions from getAdvertisingIdInfo escape the
                                // Function0 unchanged, so the surrounding catching can turn them
                                // into an error.
                                throw rethrow(throwable);
                            }
                        }
                    }).map(new Function1<AdvertisingIdClient.Info, Tuple2<String, Boolean>>() {
                        public final Tuple2<String, Boolean> invoke(AdvertisingIdClient.Info adInfo) {
                            // A null Info gives nulls for both parts, and the pair is then
                            // rejected by filterNotNull with foundNullValue.
                            return com.elnezo.cuebiqsdk.kotlinfeat.extension.NullableExtensionKt.zip(adInfo != null ? adInfo.getId() : null, adInfo != null ? Boolean.valueOf(adInfo.isLimitAdTrackingEnabled()) : null);
                        }
                    }), ElnezoError.Companion.foundNullValue()).onSuccess(new Function1<Tuple2<String, Boolean>, Unit>() {
                        public final Unit invoke(Tuple2<String, Boolean> tuple) {
                            Intrinsics.checkNotNullParameter(tuple, "tuple");
                            String googleAID = tuple.component1();
                            boolean isTrackingLimited = tuple.component2().booleanValue();
                            // Runs only on the success path. It logs the raw ID without changing
                            // the value passed on.
                            EnvironmentKt.getCurrent().getInternalLogger().invoke().info("getGoogleAID -> GoogleAID: " + googleAID + " isTrackingLimited: " + isTrackingLimited);
                            return Unit.INSTANCE;
                        }
                    }).map(new Function1<Tuple2<String, Boolean>, GAID>() {
                        public final GAID invoke(Tuple2<String, Boolean> tuple) {
                            Intrinsics.checkNotNullParameter(tuple, "tuple");
                            String googleAID = tuple.component1();
                            boolean isTrackingLimited = tuple.component2().booleanValue();
                            // The status is derived from the tracking flag alone, and the ID is
                            // passed through unchanged.
                            return GAID.Companion.available(googleAID, GAID.Status.Companion.getGaidStatus(isTrackingLimited));
                        }
                    }).getOr(new Function1<ElnezoError, GAID>() {
                        public final GAID invoke(ElnezoError it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // Both gaidUnavailable and foundNullValue end here, so callers never
                            // see an error value, only an unavailable GAID.
                            return GAID.Companion.unavailable();
                        }
                    });
                }
            };

            // get() waits with no timeout. If the queue holds an earlier slow lookup, this call
            // also waits for it.
            GAID gaid = executorServiceForGAID.submit(new GoogleAIDCallable(googleAIDFunction)).get();

            Intrinsics.checkNotNullExpressionValue(gaid, "executorServiceForGAID.submit(function).get()");
            return gaid;
        } catch (Throwable throwable) {
            // Rethrows checked ExecutionException or InterruptedException from get() without
            // declaring them.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable is thrown as
        // is. The RuntimeException return type only lets callers write "throw rethrow(x)".
        throw (T) thrown;
    }
}
