/*
 * Models the coverage answer; Open and Closed each carry only what their case needs.
 */
package com.elnezo.cuebiqsdk.models.consent

import java.util.Date

/**
 * Whether the SDK works where the device is: Open tells if a privacy regulation applies there,
 * Closed tells when to ask the server again.
 */
sealed class Coverage {

    data class Open(val privacyApplicability: PrivacyApplicability) : Coverage()

    data class Closed(val requestNextAt: Date) : Coverage()

    /**
     * Date(0) is the epoch, so any current time is already past requestNextAt.
     */
    companion object {
        /**
         * A closed coverage that is due to be requested at once.
         */
        fun closedWithRequestNextAtInThePast(): Coverage = Closed(Date(0))
    }
}
