package com.elnezo.cuebiqsdk.utils

/**
 * A list with at least one element: the head, followed by the tail.
 */
data class NonEmptyList<out T> @JvmOverloads constructor(
    val head: T,
    val tail: List<T> = emptyList()
)
