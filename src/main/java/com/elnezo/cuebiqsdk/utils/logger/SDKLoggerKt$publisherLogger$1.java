package com.elnezo.cuebiqsdk.utils.logger;

import m.z.c.a;
import m.z.d.l_2;

final class SDKLoggerKt$publisherLogger$1
        extends l_2<LogLevel> implements a<LogLevel> {

    public static final SDKLoggerKt$publisherLogger$1 INSTANCE = new SDKLoggerKt$publisherLogger$1();

    SDKLoggerKt$publisherLogger$1() {
        super(0);
    }

    @Override
    public final LogLevel invoke() {
        return SDKLoggerKt.getPUBLISHER_LOG_LEVEL();
    }
}
