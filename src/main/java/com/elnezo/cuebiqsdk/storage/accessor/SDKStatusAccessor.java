/*
 * Declares a read/write accessor for the SDK status, with get and set results wrapped in QTry
 * alongside an ElnezoError. It also exposes one shared standard instance, which is built from
 * ConcreteSDKStatusAccessorFactory the first time it is requested.
 */
package com.elnezo.cuebiqsdk.storage.accessor;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.SDKStatus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public interface SDKStatusAccessor {
    Companion COMPANION = Companion.$$INSTANCE;

    /** The standard accessor as Kotlin callers name it. */
    SDKStatusAccessor standard = COMPANION.getStandard();

    QTry<SDKStatus, ElnezoError> get();

    QTry<Unit, ElnezoError> set(SDKStatus sDKStatus);

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one factory
         * result.
         */
        private static final Lazy standardDelegate = LazyKt.lazy(ConcreteSDKStatusAccessorFactory.INSTANCE);

        private Companion() {
        }

        public final SDKStatusAccessor getStandard() {
            return (SDKStatusAccessor) standardDelegate.getValue();
        }
    }
}
