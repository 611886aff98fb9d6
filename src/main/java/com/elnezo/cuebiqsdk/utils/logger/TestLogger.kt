/*
 * Three entry points for test-mode logging: plain text, a relevant error with its title, and a
 * minor error whose ElnezoError may be null.
 */
package com.elnezo.cuebiqsdk.utils.logger

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError

/**
 * Logger of the events that matter when the SDK runs in test mode.
 */
interface TestLogger {
    fun logInfo(info: String)

    fun logRelevantError(title: String, error: ElnezoError)

    fun logMinorError(title: String, elnezoError: ElnezoError?)
}
