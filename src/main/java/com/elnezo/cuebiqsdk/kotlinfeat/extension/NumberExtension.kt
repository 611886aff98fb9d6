package com.elnezo.cuebiqsdk.kotlinfeat.extension

import java.util.concurrent.TimeUnit

/** Milliseconds to whole seconds, truncated toward zero. */
fun Int.millisToSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(toLong())
