/*
 * A function object with no arguments whose invoke reads SDKLoggerKt's internal log level on every
 * call. INSTANCE is the shared instance.
 */
package com.elnezo.cuebiqsdk.utils.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InternalLogLevelSupplier
        extends Lambda<LogLevel> implements Function0<LogLevel> {

    public static final InternalLogLevelSupplier INSTANCE = new InternalLogLevelSupplier();

    InternalLogLevelSupplier() {
        super(0);
    }

    @Override
    public final LogLevel invoke() {
        return SDKLoggerKt.getINTERNAL_LOG_LEVEL();
    }
}
