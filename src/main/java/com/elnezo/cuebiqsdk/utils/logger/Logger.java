package com.elnezo.cuebiqsdk.utils.logger;

import m.s;
import m.z.c.a;
import m.z.c.l_2;
import m.z.c.p;
import m.z.d.k_2;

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
    private final a<LogLevel> logLevel;

    private final l_2<String, s> onDebug;

    private final l_2<String, s> onInfo;

    private final l_2<String, s> onWarn;

    private final p<String, Throwable, s> onError;

    /**
     * takes as input a message and log it as debug, call inner method if the logLevels allow it
     * @param message string message to print
     */
    public final void debug(String message) {
        k_2.f(message, "message");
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
        k_2.f(message, "message");
        if (logLevel.invoke().compareTo(LogLevel.INFO.INSTANCE) >= 0) {
            this.onInfo.invoke(message);
        }
    }

    /**
     * takes as input a message and log it as warn, call inner method if the logLevels allow it
     * @param message string message to print
     */
    public final void warn(String message) {
        k_2.f(message, "message");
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
        // Only message goes through k_2.f; e is forwarded to onError as given.
        k_2.f(message, "message");
        // Passes under every level except NONE (0), because ERROR ranks lowest at 100.
        if (logLevel.invoke().compareTo(LogLevel.ERROR.INSTANCE) >= 0) {
            this.onError.invoke(message, e);
        }
    }

    public Logger(a<? extends LogLevel> logLevel, l_2<? super String, s> onDebug, l_2<? super String, s> onInfo, l_2<? super String, s> onWarn, p<? super String, ? super Throwable, s> onError) {
        k_2.f(logLevel, "logLevel");
        k_2.f(onDebug, "onDebug");
        k_2.f(onInfo, "onInfo");
        k_2.f(onWarn, "onWarn");
        k_2.f(onError, "onError");
        // These casts drop only the wildcard variance. Each lambda is invoked only with a String,
        // or with a String and a Throwable.
        this.logLevel = (a<LogLevel>) logLevel;
        this.onDebug = (l_2<String, s>) onDebug;
        this.onInfo = (l_2<String, s>) onInfo;
        this.onWarn = (l_2<String, s>) onWarn;
        this.onError = (p<String, Throwable, s>) onError;
    }
}
