package com.elnezo.cuebiqsdk.utils.logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class that represent a Logger with support of different levels and tags, the logger has input methods for every level and output lambdas
 *
 * @property logLevel function that provides the log level to take into account when logging: this function is invoked each time a log method is called in order to switch log level at runtime
 *
 * @property onDebug lambda to accept a Debug log
 * @property onInfo lambda to accept a Info log
 * @property onWarn lambda to accept a Warn log
 * @property onError lambda to accept a Error log
 */

public final class Logger {

    /**
     * Invoked on every log call rather than read once, so a level change made at runtime applies
     * to later calls right away.
     */
    private final Function0<? extends LogLevel> logLevel;

    private final Function1<? super String, Unit> onDebug;

    private final Function1<? super String, Unit> onInfo;

    private final Function1<? super String, Unit> onWarn;

    private final Function2<? super String, ? super Throwable, Unit> onError;

    /**
     * takes as input a message and log it as debug, call inner method if the logLevels allow it
     * @param message string message to print
     */
    public final void debug(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A message passes when the configured level ranks at or above the message level. With
        // WARN (200) configured, warn and error pass; info (300) and debug (400) are dropped.
        if (logLevel.invoke().compareTo(LogLevel.DEBUG.INSTANCE) >= 0) {
            this.onDebug.invoke(message);
        }
    }

    /**
     * takes as input a message and log it as info, call inner method if the logLevels allow it
     * @param message string message to print
     */
    public final void info(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (logLevel.invoke().compareTo(LogLevel.INFO.INSTANCE) >= 0) {
            this.onInfo.invoke(message);
        }
    }

    /**
     * takes as input a message and log it as warn, call inner method if the logLevels allow it
     * @param message string message to print
     */
    public final void warn(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (logLevel.invoke().compareTo(LogLevel.WARN.INSTANCE) >= 0) {
            this.onWarn.invoke(message);
        }
    }

    /**
     * takes as input a message and log it as error, call inner method if the logLevels allow it
     * @param e throwable
     * @param message string message to print
     */
    public final void error(String message, Throwable e) {
        // Only message goes through checkNotNullParameter; e is forwarded to onError as given.
        Intrinsics.checkNotNullParameter(message, "message");
        // Passes under every level except NONE (0), because ERROR ranks lowest at 100.
        if (logLevel.invoke().compareTo(LogLevel.ERROR.INSTANCE) >= 0) {
            this.onError.invoke(message, e);
        }
    }

    public Logger(Function0<? extends LogLevel> logLevel, Function1<? super String, Unit> onDebug, Function1<? super String, Unit> onInfo, Function1<? super String, Unit> onWarn, Function2<? super String, ? super Throwable, Unit> onError) {
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Intrinsics.checkNotNullParameter(onDebug, "onDebug");
        Intrinsics.checkNotNullParameter(onInfo, "onInfo");
        Intrinsics.checkNotNullParameter(onWarn, "onWarn");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.logLevel = logLevel;
        this.onDebug = onDebug;
        this.onInfo = onInfo;
        this.onWarn = onWarn;
        this.onError = onError;
    }
}
