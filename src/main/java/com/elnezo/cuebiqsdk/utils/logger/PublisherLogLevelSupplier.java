/*
 * A function object with no arguments whose invoke reads SDKLoggerKt's publisher log level on
 * every call. INSTANCE is the shared instance.
 */
package com.elnezo.cuebiqsdk.utils.logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PublisherLogLevelSupplier
        extends Lambda<LogLevel> implements Function0<LogLevel> {

    public static final PublisherLogLevelSupplier INSTANCE = new PublisherLogLevelSupplier();

    PublisherLogLevelSupplier() {
        super(0);
    }

    @Override
    public final LogLevel invoke() {
        return SDKLoggerKt.getPUBLISHER_LOG_LEVEL();
    }
}
