/*
 * Reports a failed accessor write at error level, passing both a message built from the error and
 * the error itself; CacheStorage uses the shared INSTANCE after a head write fails.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WriteErrorLogger extends Lambda implements Function1 {
    public static final WriteErrorLogger INSTANCE = new WriteErrorLogger();

    WriteErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ElnezoError) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ElnezoError elnezoError) {
        Intrinsics.checkNotNullParameter(elnezoError, "it");
        // Unlike read failures, which are logged at info level, write failures are logged as
        // errors together with the error object.
        EnvironmentKt.getCurrent().getInternalLogger().invoke().error("unable to write data using accessor due to: " + elnezoError.getMessage(), elnezoError);
    }
}
