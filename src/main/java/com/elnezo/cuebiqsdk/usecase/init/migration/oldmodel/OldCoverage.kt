/*
 * Represents migrated coverage as either Unknown or Known with open and GDPR flags, and its
 * factories return the sealed base type.
 */
package com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel

sealed class OldCoverage {

    object Unknown : OldCoverage()

    data class Known(val isOpen: Boolean, val isGdpr: Boolean) : OldCoverage()

    companion object {

        fun known(isOpen: Boolean, isGdpr: Boolean): OldCoverage = Known(isOpen, isGdpr)

        fun unknown(): OldCoverage = Unknown
    }
}
