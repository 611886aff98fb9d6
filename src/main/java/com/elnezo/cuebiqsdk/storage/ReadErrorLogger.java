/*
 * Reports a failed accessor read as an info-level message carrying the error's message;
 * CacheStorage passes the shared INSTANCE as its read-failure handler.
 */
package com.elnezo.cuebiqsdk.storage;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReadErrorLogger extends Lambda implements Function1 {
    public static final ReadErrorLogger INSTANCE = new ReadErrorLogger();

    ReadErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ElnezoError) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ElnezoError elnezoError) {
        Intrinsics.checkNotNullParameter(elnezoError, "it");
        // The logger is looked up through the current environment on every call rather than held.
        EnvironmentKt.getCurrent().getInternalLogger().invoke().info("read from accessor failed due to: " + elnezoError.getMessage());
    }
}
