package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.models.consent.LocationStatus;

import m.f;
import m.g;
import m.s;
import m.z.c.a;
import m.z.c.l_2;

/**
 * Sends a known location status for one device (gaid) and app key. onComplete receives a success
 * without a value, or a ElnezoError.
 */
public interface AsyncLocationStatusClient {
   public static final Companion Companion_2 = Companion.$$INSTANCE;

   void executeCall(LocationStatus.Known locationStatus,
                    String gaid,
                    String appKey,
                    l_2<? super QTry<s, ElnezoError>, s> onComplete);

   final class Companion {
      static final Companion $$INSTANCE = new Companion();
      private static final f standardDelegate =
              g.a(new a<AsyncLocationStatusClientStandard>() {
                 public final AsyncLocationStatusClientStandard invoke() {
                    return new AsyncLocationStatusClientStandard();
                 }
              });

      private Companion() {
      }

      /**
       * Callers obtain the default AsyncLocationStatusClientStandard through this getter.
       */
      public final AsyncLocationStatusClient getStandard() {
         return (AsyncLocationStatusClient) standardDelegate.getValue();
      }
   }
}
