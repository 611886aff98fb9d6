package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;

import m.f;
import m.g;
import m.s;
import m.z.c.a;
import m.z.c.l_2;

/**
 * Sends an answered regulation consent for one device (gaid) and app key. onComplete receives a
 * success without a value, or a ElnezoError.
 */
public interface AsyncConsentClient {

   public static final Companion Companion_2 = Companion.$$INSTANCE;

   void executeCall(RegulationStatus.Answered regulationConsent,
                    String gaid,
                    String appKey,
                    l_2<? super QTry<s, ElnezoError>, s> onComplete);

   final class Companion {
      static final Companion $$INSTANCE = new Companion();
      private static final f standardDelegate =
              g.a(new a<AsyncConsentClientStandard>() {
                 public final AsyncConsentClientStandard invoke() {
                    return new AsyncConsentClientStandard();
                 }
              });

      private Companion() {
      }

      /**
       * Callers obtain the default AsyncConsentClientStandard through this getter.
       */
      public final AsyncConsentClient getStandard() {
         return (AsyncConsentClient) standardDelegate.getValue();
      }
   }
}
