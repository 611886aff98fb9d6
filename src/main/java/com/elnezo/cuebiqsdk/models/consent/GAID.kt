/*
 * Models the advertising identifier as either present with a tracking status or absent. The status
 * follows the device's limit-ad-tracking flag.
 */
package com.elnezo.cuebiqsdk.models.consent

/**
 * The Google advertising identifier, with its tracking status when the device gives one.
 */
sealed class GAID {

    data class Available(val gaid: String, val status: Status) : GAID()

    object Unavailable : GAID()

    enum class Status {
        Enabled,
        Disabled;

        companion object {
            /**
             * A user who limits ad tracking has the identifier disabled.
             */
            fun getGaidStatus(isTrackingLimited: Boolean): Status =
                if (isTrackingLimited) Disabled else Enabled
        }
    }

    companion object {
        /**
         * These factories return the GAID supertype, so callers get the sealed type rather than a
         * subclass.
         */
        fun available(gaid: String, status: Status): GAID = Available(gaid, status)

        fun unavailable(): GAID = Unavailable
    }
}
