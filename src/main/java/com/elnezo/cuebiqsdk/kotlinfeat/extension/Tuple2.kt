/*
 * A plain immutable pair; zipMerge destructures it as (values, value).
 */
package com.elnezo.cuebiqsdk.kotlinfeat.extension

data class Tuple2<out A, out B>(val value1: A, val value2: B)
