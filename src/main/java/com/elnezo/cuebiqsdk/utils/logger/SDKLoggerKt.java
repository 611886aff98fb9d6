/*
 * Builds Logger instances that send each message either to the Android log under a given tag or to
 * standard output prefixed by the tag. It also holds two volatile level fields with their getters
 * and setters. Every Logger built here receives its own output lambdas plus a shared level
 * supplier, and Logger invokes that supplier on every log call, not once at construction. The
 * lambdas are local classes that capture the tag passed to the factory method.
 */
package com.elnezo.cuebiqsdk.utils.logger;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SDKLoggerKt {


    public static final String publisherTag = "ElnezoSDK";
    /**
     * Volatile so that a level set on one thread is seen by readers on other threads without
     * locking. It starts at INFO.
     */
    private static volatile LogLevel PUBLISHER_LOG_LEVEL = LogLevel.INFO.INSTANCE;
    /**
     * Starts at NONE, whose rank 0 is below every other level, so any Logger given this level
     * would drop all messages.
     */
    private static volatile LogLevel INTERNAL_LOG_LEVEL = LogLevel.NONE.INSTANCE;
    public static final String debugTag = "SDK-debug";

    /**
     * Logger writing to the Android log with the given tag
     * @param tag tag for dedicated sdk Loggers
     */
    public static final Logger internalLogger(final String tag) {
        // The tag is checked here, before the local classes capture it.
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Each class has two invoke methods: the Object one casts its argument, delegates to the
        // typed one and returns Unit.INSTANCE.
        final class DebugLog extends Lambda implements kotlin.jvm.functions.Function1 {
            /**
             * The arity given to Lambda matches the single String parameter of invoke.
             */
            DebugLog() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String m) {
                Intrinsics.checkNotNullParameter(m, "m");
                // Writes at Android debug priority using the tag captured from internalLogger.
                Log.d(tag, m);
            }
        }
        final class InfoLog extends Lambda implements kotlin.jvm.functions.Function1 {
            InfoLog() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String m) {
                Intrinsics.checkNotNullParameter(m, "m");
                Log.i(tag, m);
            }
        }
        final class WarnLog extends Lambda implements kotlin.jvm.functions.Function1 {
            WarnLog() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String m) {
                Intrinsics.checkNotNullParameter(m, "m");
                Log.w(tag, m);
            }
        }
        // The only two-argument lambda, because Logger's onError takes both the message and the
        // throwable.
        final class ErrorLog extends Lambda implements Function2 {
            ErrorLog() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                this.invoke((String) o, (Throwable) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(String m, Throwable t) {
                Intrinsics.checkNotNullParameter(m, "m");
                // Only m is null-checked; t reaches Log.e exactly as the caller passed it.
                Log.e(tag, m, t);
            }
        }
        // The lambdas are passed in the order debug, info, warn, error, which matches the
        // parameter order of Logger's constructor; swapping two of them would send messages to the
        // wrong Android priority.
        return new Logger(
                InternalLogLevelSupplier.INSTANCE,
                new DebugLog(),
                new InfoLog(),
                new WarnLog(),
                new ErrorLog()
        );
    }

    /**
     * This is the publisher Logger for publisher debug purposes: it prints to the standard output
     * @param tag tag for dedicated sdk Loggers
     * @return Logger instance printing with the given tag
     */
    public static final Logger publisherLogger(final String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // These lambdas mirror the internal ones but print to System.out instead of calling
        // android.util.Log.
        final class DebugLog extends Lambda implements kotlin.jvm.functions.Function1 {
            DebugLog() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String m) {
                Intrinsics.checkNotNullParameter(m, "m");
                // All four publisher outputs share one format, for example "ElnezoSDK -> started",
                // so the level cannot be seen in the output.
                System.out.println(tag + " -> " + m);
            }
        }
        final class InfoLog extends Lambda implements kotlin.jvm.functions.Function1 {
            InfoLog() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String m) {
                Intrinsics.checkNotNullParameter(m, "m");
                System.out.println(tag + " -> " + m);
            }
        }
        final class WarnLog extends Lambda implements kotlin.jvm.functions.Function1 {
            WarnLog() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String m) {
                Intrinsics.checkNotNullParameter(m, "m");
                System.out.println(tag + " -> " + m);
            }
        }
        final class ErrorLog extends Lambda implements Function2 {
            ErrorLog() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                this.invoke((String) o, (Throwable) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(String m, Throwable t) {
                Intrinsics.checkNotNullParameter(m, "m");
                // A null throwable is rendered by string concatenation as "null". For example, tag
                // "ElnezoSDK", message "failed" and no throwable print "ElnezoSDK -> failed,
                // throwable -> null".
                System.out.println(tag + " -> " + m + ", throwable -> " + t);
            }
        }
        // This uses the publisher supplier instead of the internal one, so publisher and internal
        // loggers can be filtered at different levels.
        return new Logger(
                PublisherLogLevelSupplier.INSTANCE,
                new DebugLog(),
                new InfoLog(),
                new WarnLog(),
                new ErrorLog()
        );
    }

    /**
     * Used to set the log level for publisher logs
     * @param level new loglevel
     */
    public static final void setPUBLISHER_LOG_LEVEL(LogLevel level) {
        // A null level fails this check before the assignment, so the field never holds null;
        // "<set-?>" is the parameter label used in the failure message.
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        PUBLISHER_LOG_LEVEL = level;
    }

    public static final LogLevel getPUBLISHER_LOG_LEVEL() {
        return PUBLISHER_LOG_LEVEL;
    }

    public static final LogLevel getINTERNAL_LOG_LEVEL() {
        return INTERNAL_LOG_LEVEL;
    }

    /**
     * Used to set the log level for internal logs
     * @param level new loglevel
     */
    public static final void setINTERNAL_LOG_LEVEL(LogLevel level) {
        // Same null check as the publisher setter; the write is volatile, so other threads see the
        // new level on their next read.
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        INTERNAL_LOG_LEVEL = level;
    }
}
