package com.elnezo.cuebiqsdk.utils.logger;

import android.content.Context;

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError;

import m.z.d.k_2;

/**
 * No method writes anything. logMinorError, unlike logRelevantError, passes only title to k_2.f.
 */
public final class TestModeLogger implements TestLogger {

    public TestModeLogger(Context context) {
        k_2.f(context, "context");
    }

    @Override
    public void logInfo(String info) {
        k_2.f(info, "info");
    }

    @Override
    public void logRelevantError(String title, ElnezoError error) {
        k_2.f(title, "title");
        k_2.f(error, "error");
    }

    @Override
    public void logMinorError(String title, ElnezoError elnezoError) {
        k_2.f(title, "title");
    }

}
