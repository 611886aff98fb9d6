/*
 * Adapts a Kotlin function with no arguments to Runnable, so it can be handed to Java APIs that
 * take one.
 */
package com.elnezo.cuebiqsdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionRunnable implements Runnable {
   private final Function0 function;

   FunctionRunnable(Function0 function) {
      this.function = function;
   }

   /**
    * Runs the wrapped function and discards whatever it returns.
    */
   public final void run() {
      // A null result throws a NullPointerException.
      Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
   }
}
