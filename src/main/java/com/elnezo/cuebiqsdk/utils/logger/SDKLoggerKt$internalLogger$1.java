package com.elnezo.cuebiqsdk.utils.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SDKLoggerKt$internalLogger$1
        extends Lambda<LogLevel> implements Function0<LogLevel> {

    public static final SDKLoggerKt$internalLogger$1 INSTANCE = new SDKLoggerKt$internalLogger$1();

    SDKLoggerKt$internalLogger$1() {
        super(0);
    }

    @Override
    public final LogLevel invoke() {
        return SDKLoggerKt.getINTERNAL_LOG_LEVEL();
    }
}
