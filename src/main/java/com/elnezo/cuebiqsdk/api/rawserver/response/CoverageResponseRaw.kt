/*
 * Turns the server's coverage answer into a Coverage model, fixing the next request time against
 * the clock value it is given.
 */
package com.elnezo.cuebiqsdk.api.rawserver.response

import com.elnezo.cuebiqsdk.kotlinfeat.extension.addSeconds
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.PrivacyApplicability
import java.util.Date

/**
 * The answer of the coverage call: whether the SDK works where the device is and, if so, whether
 * a privacy regulation (GDPR) applies; if not, after how many seconds to ask again.
 */
data class CoverageResponseRaw(
    val isOpen: Boolean,
    val isGdpr: Boolean,
    val requestNextInSeconds: Long
) {
    /**
     * isGdpr is read only when isOpen is true, and requestNextInSeconds only when it is false. For
     * example, a closed answer with 3600 gives a Closed coverage due one hour after now.
     */
    fun toModel(now: Date): Coverage =
        if (isOpen) Coverage.Open(if (isGdpr) PrivacyApplicability.Applicable else PrivacyApplicability.NotApplicable)
        else Coverage.Closed(now.addSeconds(requestNextInSeconds))
}
