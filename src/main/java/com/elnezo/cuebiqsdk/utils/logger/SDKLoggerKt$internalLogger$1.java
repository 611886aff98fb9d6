package com.elnezo.cuebiqsdk.utils.logger;

import m.z.c.a;
import m.z.d.l_2;

final class SDKLoggerKt$internalLogger$1
        extends l_2<LogLevel> implements a<LogLevel> {

    public static final SDKLoggerKt$internalLogger$1 INSTANCE = new SDKLoggerKt$internalLogger$1();

    SDKLoggerKt$internalLogger$1() {
        super(0);
    }

    @Override
    public final LogLevel invoke() {
        return SDKLoggerKt.getINTERNAL_LOG_LEVEL();
    }
}
