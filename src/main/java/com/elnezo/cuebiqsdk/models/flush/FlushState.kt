/*
 * Models a flush as ended, pending until a deadline, or retrying at a set time; the companion
 * factories stamp those times from the current clock.
 */
package com.elnezo.cuebiqsdk.models.flush

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.kotlinfeat.extension.addHours
import com.elnezo.cuebiqsdk.kotlinfeat.extension.addSeconds
import java.util.Date

sealed class FlushState {
    // Ended
    object Ended: FlushState()

    // Pending
    data class Pending(val mustBeEndedAt: Date): FlushState()

    // Retrying
    data class Retrying(val retryAt: Date): FlushState()

    companion object {
        private const val defaultPendingSeconds = 10L

        fun ended(): FlushState = Ended

        /**
         * The pending deadline is ten seconds after now.
         */
        fun pending(): FlushState = Pending(current.date().addSeconds(defaultPendingSeconds))

        /**
         * The retry time is now plus a random number of hours drawn between 1 and 7, which spreads
         * retries out.
         */
        fun retrying(): FlushState = Retrying(current.date().addHours(current.randomNumberBetween(1,7)))
    }
}
