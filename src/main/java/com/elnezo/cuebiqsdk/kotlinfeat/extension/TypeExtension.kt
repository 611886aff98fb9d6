/*
 * Casts any value to a class given at run time, or yields null.
 */
package com.elnezo.cuebiqsdk.kotlinfeat.extension

import kotlin.reflect.KClass

/** This value as an R when it is one, null otherwise. */
fun <R : Any> Any?.filterIsInstanceOf(kClass: KClass<R>): R? {
    // javaObjectType gives the boxed class for a primitive such as Int, so isInstance matches
    // boxed values.
    val type = kClass.javaObjectType
    return if (type.isInstance(this)) type.cast(this) else null
}
