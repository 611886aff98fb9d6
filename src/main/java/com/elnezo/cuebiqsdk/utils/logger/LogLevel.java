/*
 * Defines a fixed set of log levels, each a single shared instance carrying an int rank. Logger
 * compares the current level against the level of each call and forwards the message only when the
 * current rank is at least as high. So higher ranks let more messages through: DEBUG 400, INFO
 * 300, WARN 200, ERROR 100, NONE 0.
 */
package com.elnezo.cuebiqsdk.utils.logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Log levels ordered,
 */
public abstract class LogLevel {
    /**
     * Rank used only by compareTo; a higher value means a more verbose level.
     */
    private final int value;

    private LogLevel(int value) {
        this.value = value;
    }

    public LogLevel(int value, DefaultConstructorMarker marker) {
        this(value);
    }

    /**
     * Returns the sign of this.value minus other.value. For example, with current level INFO (300)
     * a warn call compares 300 to WARN's 200, gets 1 and logs, while a debug call compares 300 to
     * 400, gets -1 and is dropped.
     */
    public final int compareTo(LogLevel other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Intrinsics.compare(this.value, other.value);
    }

    /**
     * Set everything
     */
    public static final class DEBUG
            extends LogLevel {

        public static final DEBUG INSTANCE;

        private DEBUG() {
            super(400);
        }

        static {
            INSTANCE = new LogLevel.DEBUG();
        }
    }

    /**
     * Set info, warnings and errors
     */
    public static final class INFO
            extends LogLevel {

        public static final INFO INSTANCE;

        private INFO() {
            super(300);
        }

        static {
            INSTANCE = new LogLevel.INFO();
        }
    }

    /**
     * Set only warnings and errors
     */
    public static final class WARN
            extends LogLevel {

        public static final WARN INSTANCE;

        private WARN() {
            super(200);
        }

        static {
            INSTANCE = new LogLevel.WARN();
        }
    }

    /**
     * Set only errors logs
     */
    public static final class ERROR
            extends LogLevel {

        public static final ERROR INSTANCE;

        private ERROR() {
            super(100);
        }

        static {
            INSTANCE = new LogLevel.ERROR();
        }
    }

    /**
     * Disable logs
     */
    public static final class NONE
            extends LogLevel {

        public static final NONE INSTANCE;

        private NONE() {
            super(0);
        }

        static {
            // Rank 0 is below ERROR's 100, so a Logger whose level is NONE drops every call,
            // errors included.
            INSTANCE = new NONE();
        }
    }
}
