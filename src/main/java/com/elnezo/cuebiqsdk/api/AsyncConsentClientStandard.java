/*
 * Sends a regulation consent answer to the API without blocking. executeCall turns the answer into
 * a RegulationConsentRaw. buildRequest then combines the app package name with its JSON body and
 * wraps both in an authenticated POST. The request goes to the async REST client taken from the
 * current Global. Build and response failures arrive through onComplete as an ElnezoError rather
 * than as exceptions, except a malformed URL, which is thrown.
 */
package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.api.rawserver.request.RegulationConsentRaw;
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;
import com.elnezo.cuebiqsdk.kotlinfeat.QTry;
import com.elnezo.cuebiqsdk.kotlinfeat.extension.Tuple2;
import com.elnezo.cuebiqsdk.models.consent.RegulationStatus;

import java.net.MalformedURLException;
import java.net.URL;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

final class AsyncConsentClientStandard implements AsyncConsentClient {
   public AsyncConsentClientStandard() {
   }

   private final QTry<Request, ElnezoError> buildRequest(RegulationConsentRaw regulationConsentRaw,
                                                         final String gaid,
                                                         final String appKey) {
      // The package name and the serialized body are both QTry results, and zipMerge pairs their
      // values. The function below joins two errors with merge when both sides fail, so neither
      // error is lost.
      return QTry.Companion.zipMerge$SDK_release(EnvironmentKt.getCurrentContextual().getPackageName().invoke(),
              EnvironmentKt.getCurrent().getJsonParserForApi().invoke()
                      .fromObjectToJson(regulationConsentRaw, RegulationConsentRaw.class),
              new Function2<ElnezoError, ElnezoError, ElnezoError>() {
                 public final ElnezoError invoke(ElnezoError e1, ElnezoError e2) {
                    Intrinsics.checkNotNullParameter(e1, "e1");
                    Intrinsics.checkNotNullParameter(e2, "e2");
                    return e1.merge(e2);
                 }
              }).flatMap(new Function1<Tuple2<String, String>, QTry<Request, ElnezoError>>() {
         // component1 is the package name and component2 is the JSON body, in the order they were
         // passed to zipMerge.
         public final QTry<Request, ElnezoError> invoke(Tuple2<String, String> tuple2) {
            Intrinsics.checkNotNullParameter(tuple2, "tuple2");
            String component1 = tuple2.component1();
            String component2 = tuple2.component2();

            try {
               // The URL is resolved relative to the API base URL. For example, gaid abc and
               // package com.example.app give
               // devices/abc/permissions/appspecific/platform/ANDROID/package/com.example.app.
               // Under java.net.URL rules, a base without a trailing slash loses its last path
               // segment. The headers are the current defaults plus ElnezoAuth carrying the app
               // key.
               return new RequestConfiguration(new HttpAction.Post(component2, StandardMediaType.APPLICATION_JSON),
                       SetsKt.plus(EnvironmentKt.getCurrent().getDefaultHeaders().invoke(),
                               new HttpHeader.ElnezoAuth(appKey)),
                       new URL(EnvironmentKt.getCurrent().getApiBaseUrl().invoke(),
                               "devices/" + gaid + "/permissions/appspecific/platform/ANDROID/package/" + component1))
                       .buildRequest();
            } catch (MalformedURLException e) {
               // rethrow always throws, so this throw is never reached and exists only to satisfy
               // the compiler. The MalformedURLException escapes unwrapped and is not captured in
               // the QTry.
               throw AsyncConsentClientStandard.<RuntimeException>rethrow(e);
            }
         }
      });
   }

   // Rethrows a checked exception unchanged, without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so it never fails, and the checked exception leaves a
      // method that declares none.
      throw (T) thrown;
   }

   public void executeCall(RegulationStatus.Answered answered,
                           String gaid,
                           String appKey,
                           final Function1<? super QTry<Unit, ElnezoError>, Unit> onComplete) {
      Intrinsics.checkNotNullParameter(answered, "regulationConsent");
      Intrinsics.checkNotNullParameter(gaid, "gaid");
      Intrinsics.checkNotNullParameter(appKey, "appKey");
      Intrinsics.checkNotNullParameter(onComplete, "onComplete");
      QTry<Request, ElnezoError> buildRequest = buildRequest(RegulationConsentRaw.Companion.fromConsent(answered), gaid, appKey);
      // A build failure is reported at once and no network call is made. ignoreSuccessValue only
      // retypes the failure to QTry<Unit, ElnezoError>.
      if (!(buildRequest instanceof QTry.Success)) {
         onComplete.invoke(buildRequest.ignoreSuccessValue());
         return;
      }

      EnvironmentKt.getCurrent().getAsyncRestClient().invoke()
              .executeAsyncCall((Request) ((QTry.Success) buildRequest).getValue(),
                      new Function1<QTry<RestClientResponse, ClientError>, Unit>() {
                         // Runs when the async call finishes. Transport errors become client
                         // ElnezoErrors, the response is then checked with toQTry, and only
                         // success or failure reaches onComplete.
                         public Unit invoke(QTry<RestClientResponse, ClientError> callbackResult) {
                            Intrinsics.checkNotNullParameter(callbackResult, "callbackResult");
                            onComplete.invoke(callbackResult.mapError(new Function1<ClientError, ElnezoError>() {
                               public final ElnezoError invoke(ClientError client) {
                                  Intrinsics.checkNotNullParameter(client, "it");
                                  // Only the client error's message is carried over into the
                                  // ElnezoError.
                                  return ElnezoError.Companion.client(client.getErrorMessage());
                               }
                            }).flatMap(new Function1<RestClientResponse, QTry<RestClientResponse, ElnezoError>>() {
                               public final QTry<RestClientResponse, ElnezoError> invoke(RestClientResponse restClientResponse) {
                                  Intrinsics.checkNotNullParameter(restClientResponse, "it");
                                  // toQTry decides whether this response counts as a success or
                                  // becomes an ElnezoError.
                                  return SyncRestClientKt.toQTry(restClientResponse);
                               }
                            }).ignoreSuccessValue());
                            return Unit.INSTANCE;
                         }
                      });
   }
}
