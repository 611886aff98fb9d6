/*
 * Wraps a Kotlin Function0 that yields a GAID in a Callable, so the lookup can be submitted to an
 * ExecutorService and run on its thread.
 */
package com.elnezo.cuebiqsdk.usecase.init.gaid;

import com.elnezo.cuebiqsdk.models.consent.GAID;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

final class GoogleAIDCallable implements Callable<GAID> {
    private final Function0<GAID> function;

    GoogleAIDCallable(Function0<GAID> function) {
        this.function = function;
    }

    @Override
    public final GAID call() {
        return function.invoke();
    }
}
