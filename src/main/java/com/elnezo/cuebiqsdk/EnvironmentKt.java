/*
 * Holds the process-wide SDK environment and checks runtime location permissions. A Global
 * configuration sits in a plain static field that starts as Global.Companion.standard() and can be
 * replaced with setCurrent. The Contextual and ContextualInjected values live in AtomicReferences
 * that begin empty. The API clients read these values each time they build or send a request, so
 * setCurrentContextual must run before any request is built.
 */
package com.elnezo.cuebiqsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class EnvironmentKt {
   private static Global Current = Global.Companion.standard();

   static final AtomicReference<Contextual> arCurrentContextual = new AtomicReference<>();

   static final AtomicReference<ContextualInjected> arCurrentInjected = new AtomicReference<>();

   public static final Global getCurrent() {
      return Current;
   }

   public static final void setCurrent(Global global) {
      Intrinsics.checkNotNullParameter(global, "<set-?>");
      Current = global;
   }

   /**
    * Throws if setCurrentContextual has not been called yet, rather than returning null.
    */
   public static final Contextual getCurrentContextual() {
      Object contextual = arCurrentContextual.get();
      Intrinsics.checkNotNullExpressionValue(contextual, "arCurrentContextual.get()");
      return (Contextual) contextual;
   }

   public static final void setCurrentContextual(Contextual value) {
      Intrinsics.checkNotNullParameter(value, "value");
      arCurrentContextual.set(value);
   }

   /**
    * Follows the same rule as getCurrentContextual: this throws until setCurrentInjected has
    * stored a value.
    */
   public static final ContextualInjected getCurrentInjected() {
      Object injected = arCurrentInjected.get();
      Intrinsics.checkNotNullExpressionValue(injected, "arCurrentInjected.get()");
      return (ContextualInjected) injected;
   }

   public static final void setCurrentInjected(ContextualInjected value) {
      Intrinsics.checkNotNullParameter(value, "value");
      arCurrentInjected.set(value);
   }

   public static final boolean isGranted(Context context, String permission) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permission, "permission");
      return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * Below API 23 (M) there are no runtime permissions, so the result is true. From 23 to 28, fine
    * location is required. From 29 on, either background or fine location is enough. Example:
    * sdkInt 30 with only background granted gives true.
    */
   public static final boolean isLocationPermissionGranted(Context context, int sdkInt) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (sdkInt >= Build.VERSION_CODES.M) {
         if (sdkInt < Build.VERSION_CODES.Q) {
            return isGranted(context, "android.permission.ACCESS_FINE_LOCATION");
         }

         // From API 29 either background or fine location is enough
         if (!isGranted(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
                 && !isGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
            return false;
         }
      }

      return true;
   }
}
