package com.elnezo.cuebiqsdk.kotlinfeat.extension

import android.util.Base64

/** The Base64 of the UTF-8 bytes of this string, on one line. */
fun String.toBase64(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
