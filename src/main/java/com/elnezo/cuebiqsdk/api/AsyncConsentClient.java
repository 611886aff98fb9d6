/*
 * Declares the asynchronous consent sender, plus a companion that hands out one lazily built
 * AsyncConsentClientStandard, reached through COMPANION.getStandard().
 */
package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends an answered regulation consent for one device (gaid) and app key. onComplete receives a
 * success without a value, or a ElnezoError.
 */
public interface AsyncConsentClient {

   public static final Companion COMPANION = Companion.$$INSTANCE;

   void executeCall(RegulationStatus.Answered regulationConsent,
                    String gaid,
                    String appKey,
                    Function1<? super QTry<Unit, ElnezoError>, Unit> onComplete);

   final class Companion {
      static final Companion $$INSTANCE = new Companion();
      /**
       * Built on the first getStandard call. Kotlin's default lazy is synchronized, so every
       * caller gets the same instance.
       */
      private static final Lazy standardDelegate =
              LazyKt.lazy(new Function0<AsyncConsentClientStandard>() {
                 public final AsyncConsentClientStandard invoke() {
                    return new AsyncConsentClientStandard();
                 }
              });

      private Companion() {
      }

      /**
       * Casts the cached value back to the interface, because the delegate is an untyped Lazy.
       */
      public final AsyncConsentClient getStandard() {
         return (AsyncConsentClient) standardDelegate.getValue();
      }
   }
}
