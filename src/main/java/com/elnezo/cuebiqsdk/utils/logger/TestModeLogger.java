/*
 * Implements TestLogger as a no-op: each method only null-checks its arguments and then returns,
 * so callers in test mode get no output and keep no state.
 */
package com.elnezo.cuebiqsdk.utils.logger;

import android.content.Context;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;

import kotlin.jvm.internal.Intrinsics;

/**
 * No method writes anything. logMinorError, unlike logRelevantError, passes only title to checkNotNullParameter.
 */
public final class TestModeLogger implements TestLogger {

    /**
     * The context is only checked for null and is never stored or used afterwards.
     */
    public TestModeLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void logInfo(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
    }

    @Override
    public void logRelevantError(String title, ElnezoError error) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void logMinorError(String title, ElnezoError elnezoError) {
        Intrinsics.checkNotNullParameter(title, "title");
    }

}
