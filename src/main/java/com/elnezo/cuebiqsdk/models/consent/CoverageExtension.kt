package com.elnezo.cuebiqsdk.models.consent

/**
 * The Kotlin view of the functions that CoverageKt holds.
 */
fun Coverage.shouldRequest(): Boolean = CoverageKt.shouldRequest(this)
