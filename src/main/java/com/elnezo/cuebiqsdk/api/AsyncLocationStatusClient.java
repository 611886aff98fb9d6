/*
 * Declares the asynchronous location status sender, plus a companion that lazily creates its
 * AsyncLocationStatusClientStandard, in the same way as the consent client.
 */
package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.consent.LocationStatus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends a known location status for one device (gaid) and app key. onComplete receives a success
 * without a value, or a ElnezoError.
 */
public interface AsyncLocationStatusClient {
   public static final Companion COMPANION = Companion.$$INSTANCE;

   /**
    * Only a LocationStatus.Known value can be passed, so any other status is ruled out by type
    * before a call is made.
    */
   void executeCall(LocationStatus.Known locationStatus,
                    String gaid,
                    String appKey,
                    Function1<? super QTry<Unit, ElnezoError>, Unit> onComplete);

   final class Companion {
      static final Companion $$INSTANCE = new Companion();
      /**
       * Created on the first getStandard call and reused after that. Kotlin's default lazy is
       * synchronized, so concurrent first calls still share one instance.
       */
      private static final Lazy standardDelegate =
              LazyKt.lazy(new Function0<AsyncLocationStatusClientStandard>() {
                 public final AsyncLocationStatusClientStandard invoke() {
                    return new AsyncLocationStatusClientStandard();
                 }
              });

      private Companion() {
      }

      public final AsyncLocationStatusClient getStandard() {
         return (AsyncLocationStatusClient) standardDelegate.getValue();
      }
   }
}
