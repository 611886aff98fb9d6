package com.elnezo.cuebiqsdk;

import m.z.c.a;
import m.z.d.k_2;

final class EnvironmentKt$sam$java_lang_Runnable$0 implements Runnable {
   private final a function;

   EnvironmentKt$sam$java_lang_Runnable$0(a function) {
      this.function = function;
   }

   /**
    * Runs the wrapped function and discards whatever it returns.
    */
   public final void run() {
      k_2.b(this.function.invoke(), "invoke(...)");
   }
}
