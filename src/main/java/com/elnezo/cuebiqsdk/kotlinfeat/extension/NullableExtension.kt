/*
 * Small helpers that turn pairs, throwing calls and boolean conditions into nullable results.
 */
package com.elnezo.cuebiqsdk.kotlinfeat.extension

/** Both values as a Tuple2, or null when either is null. */
fun <A : Any, B : Any> zip(a: A?, b: B?): Tuple2<A, B>? =
    if (a != null && b != null) Tuple2(a, b) else null

/** The result of f, or null when f throws an exception. */
fun <T> nullableCatching(f: () -> T): T? =
    try {
        f()
    } catch (e: Exception) {
        // Any Exception, and also a null result of f, gives null, so the caller cannot tell them
        // apart.
        null
    }

/** The result of f when this is true; null without running f otherwise. */
fun <T> Boolean.maybe(f: () -> T?): T? = if (this) f() else null
