/*
 * Defines the SDK's single error type, which carries a readable message. Factory functions build
 * each known failure, and merge joins two errors into one message.
 */
package com.elnezo.cuebiqsdk.kotlinfeat

import java.util.Date

/**
 * The error of the SDK's operations. It is a Throwable so that it can be handed to the loggers
 * as it is.
 */
data class ElnezoError(override val message: String) : Exception(message) {

    /**
     * Keeps the original throwable as cause so its stack trace survives. initCause works here
     * because the primary constructor leaves the cause unset, and it may be set only once.
     */
    internal constructor(message: String, cause: Throwable) : this(message) {
        initCause(cause)
    }

    /** One error that tells both this error and other. */
    fun merge(other: ElnezoError): ElnezoError = ElnezoError("$message; ${other.message}")

    companion object {

        // The message names the exception class and its message, e.g. "IOException: timeout"; a
        // null message is printed as "null".
        internal fun exception(e: Throwable): ElnezoError =
            ElnezoError("${e.javaClass.simpleName}: ${e.message}", e)

        fun accessor(): ElnezoError = ElnezoError("unable to access the SDK status")

        fun cannotCollect(): ElnezoError = ElnezoError("collection is not allowed")

        fun foundNullValue(): ElnezoError = ElnezoError("found a null value")

        fun gaidUnavailable(): ElnezoError = ElnezoError("GAID is unavailable")

        fun missingAppKey(): ElnezoError = ElnezoError("app key is missing")

        fun missingMandatoryParam(paramName: String): ElnezoError =
            ElnezoError("mandatory parameter is missing: $paramName")

        // The date appears through Date.toString, in the default time zone.
        fun noNeedToPullSettings(nextCallAt: Date): ElnezoError =
            ElnezoError("no need to pull the SDK settings before $nextCallAt")

        fun paramNotChanged(paramName: String): ElnezoError = ElnezoError("$paramName not changed")

        fun client(message: String): ElnezoError = ElnezoError("client error: $message")
    }
}
