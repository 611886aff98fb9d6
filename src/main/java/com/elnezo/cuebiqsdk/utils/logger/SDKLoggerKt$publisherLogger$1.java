package com.elnezo.cuebiqsdk.utils.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SDKLoggerKt$publisherLogger$1
        extends Lambda<LogLevel> implements Function0<LogLevel> {

    public static final SDKLoggerKt$publisherLogger$1 INSTANCE = new SDKLoggerKt$publisherLogger$1();

    SDKLoggerKt$publisherLogger$1() {
        super(0);
    }

    @Override
    public final LogLevel invoke() {
        return SDKLoggerKt.getPUBLISHER_LOG_LEVEL();
    }
}
