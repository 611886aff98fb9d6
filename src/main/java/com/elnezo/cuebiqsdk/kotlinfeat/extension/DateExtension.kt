/*
 * Returns new Dates moved forward by a count of seconds or hours; the receiver is left untouched,
 * and negative counts move back.
 */
package com.elnezo.cuebiqsdk.kotlinfeat.extension

import java.util.Date
import java.util.concurrent.TimeUnit

fun Date.addSeconds(seconds: Long): Date = Date(time + TimeUnit.SECONDS.toMillis(seconds))

fun Date.addHours(hours: Int): Date = Date(time + TimeUnit.HOURS.toMillis(hours.toLong()))
