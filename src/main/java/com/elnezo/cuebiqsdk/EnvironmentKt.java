package com.elnezo.cuebiqsdk;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import m.z.d.k_2;

/**
 * Process-wide holders for the active environment. Current can be replaced with setCurrent, and
 * code that calls getCurrent each time picks up the replacement.
 */
public final class EnvironmentKt {
   private static Global Current = Global.Companion_2.standard();

   /**
    * Both references start empty, so getCurrentContextual and getCurrentInjected are meant to be
    * read only after the matching setter has run.
    */
   static final AtomicReference<Contextual> arCurrentContextual = new AtomicReference<>();

   static final AtomicReference<ContextualInjected> arCurrentInjected = new AtomicReference<>();

   public static final Global getCurrent() {
      return Current;
   }

   public static final void setCurrent(Global global) {
      k_2.f(global, "<set-?>");
      Current = global;
   }

   public static final Contextual getCurrentContextual() {
      Object contextual = arCurrentContextual.get();
      k_2.b(contextual, "arCurrentContextual.get()");
      return (Contextual) contextual;
   }

   public static final void setCurrentContextual(Contextual value) {
      k_2.f(value, "value");
      arCurrentContextual.set(value);
   }

   public static final ContextualInjected getCurrentInjected() {
      Object injected = arCurrentInjected.get();
      k_2.b(injected, "arCurrentInjected.get()");
      return (ContextualInjected) injected;
   }

   public static final void setCurrentInjected(ContextualInjected value) {
      k_2.f(value, "value");
      arCurrentInjected.set(value);
   }

   public static final boolean isGranted(Context context, String permission) {
      k_2.f(context, "$this$isGranted");
      k_2.f(permission, "permission");
      // Zero is PackageManager.PERMISSION_GRANTED.
      return context.checkSelfPermission(permission) == 0;
   }

   public static final boolean isLocationPermissionGranted(Context context, int sdkInt) {
      k_2.f(context, "$this$isLocationPermissionGranted");
      // Below API 23 permissions are granted at install time, so true is returned without
      // checking.
      if (sdkInt >= 23) {
         if (sdkInt < 29) {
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
