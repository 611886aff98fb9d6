/*
 * Provides the result type used across the SDK. Operations return QTry and are chained with map
 * and flatMap, which stop at the first Failure. catching turns thrown exceptions into ElnezoError
 * failures, and zipMerge combines independent results while keeping every error. The top-level
 * functions add null filtering, logging on the current environment's internal logger, widening of
 * the error type and flattening.
 */
package com.elnezo.cuebiqsdk.kotlinfeat

import com.elnezo.cuebiqsdk.EnvironmentKt
import com.elnezo.cuebiqsdk.kotlinfeat.extension.Tuple2

/**
 * The result of a computation that either succeeded with a value of type T or failed with an
 * error of type E. Every operation on a Failure keeps the error and skips the given function.
 */
sealed class QTry<out T, out E> {

    /**
     * Success and Failure fill the other type parameter with Nothing, so through covariance either
     * one stands for any QTry<T, E>.
     */
    data class Success<out T>(val value: T) : QTry<T, Nothing>()

    data class Failure<out E>(val error: E) : QTry<Nothing, E>()

    /**
     * A Failure is returned as the same instance, so f never runs for it.
     */
    fun <U> map(f: (T) -> U): QTry<U, E> = when (this) {
        is Success -> Success(f(value))
        is Failure -> this
    }

    fun <U> flatMap(f: (T) -> QTry<U, @UnsafeVariance E>): QTry<U, E> = when (this) {
        is Success -> f(value)
        is Failure -> this
    }

    /**
     * A Success is returned unchanged. Only the error of a Failure is transformed, and the value
     * type stays the same.
     */
    fun <F> mapError(f: (E) -> F): QTry<T, F> = when (this) {
        is Success -> this
        is Failure -> Failure(f(error))
    }

    /** Runs f on the value of a Success and returns this unchanged. */
    fun onSuccess(f: (T) -> Unit): QTry<T, E> {
        // f runs only for a Success and its result is dropped. The same instance is returned so
        // that calls can be chained.
        if (this is Success) f(value)
        return this
    }

    /** Runs f on the error of a Failure and returns this unchanged. */
    fun onFailure(f: (E) -> Unit): QTry<T, E> {
        // f runs only for a Failure; returning this lets logging sit in the middle of a chain.
        if (this is Failure) f(error)
        return this
    }

    /** The value of a Success, or f applied to the error of a Failure. */
    fun getOr(f: (E) -> @UnsafeVariance T): T = when (this) {
        is Success -> value
        is Failure -> f(error)
    }

    /**
     * Drops the error. A Failure and a Success holding null both give null, so the two cannot be
     * told apart.
     */
    fun getOrNull(): T? = when (this) {
        is Success -> value
        is Failure -> null
    }

    /** This when it is a Success; otherwise the result of other, which runs only then. */
    fun or(other: () -> QTry<@UnsafeVariance T, @UnsafeVariance E>): QTry<T, E> = when (this) {
        is Success -> this
        is Failure -> other()
    }

    /** The value of a Success, null for a Failure. */
    fun success(): T? = getOrNull()

    /**
     * Keeps only the outcome: map with an empty lambda turns any success value into Unit.
     */
    fun ignoreSuccessValue(): QTry<Unit, E> = map { }

    companion object {

        internal fun <T> success(value: T): QTry<T, Nothing> = Success(value)

        internal fun <E> failure(error: E): QTry<Nothing, E> = Failure(error)

        /**
         * Runs f; an exception it throws becomes a Failure holding the error that errorMapper
         * gives for it.
         */
        fun <T> catching(errorMapper: (Exception) -> ElnezoError, f: () -> T): QTry<T, ElnezoError> =
            try {
                // f runs inside the try, so exceptions from the computation itself are caught. An
                // exception thrown by errorMapper in the catch block escapes.
                Success(f())
            } catch (e: Exception) {
                // Only Exception subclasses are caught; an Error such as OutOfMemoryError
                // propagates.
                Failure(errorMapper(e))
            }

        /**
         * Runs f; an exception it throws becomes a Failure carrying the exception's message and
         * the exception as cause.
         */
        internal fun <T> catching(f: () -> T): QTry<T, ElnezoError> =
            catching({ ElnezoError.exception(it) }, f)

        /**
         * Both values when both succeed; otherwise the error of the failed one, or the two errors
         * merged when both failed.
         */
        internal fun <A, B, E> zipMerge(a: QTry<A, E>, b: QTry<B, E>, merge: (E, E) -> E): QTry<Tuple2<A, B>, E> =
            when (a) {
                is Success -> when (b) {
                    is Success -> Success(Tuple2(a.value, b.value))
                    is Failure -> b
                }
                is Failure -> when (b) {
                    is Success -> a
                    is Failure -> Failure(merge(a.error, b.error))
                }
            }

        /**
         * The nine values in order when all succeed; otherwise the errors of the failed ones,
         * folded pairwise with merge in argument order.
         */
        internal fun <A, B, C, D, F, G, H, I, J, E> zipMerge(
            a: QTry<A, E>, b: QTry<B, E>, c: QTry<C, E>,
            d: QTry<D, E>, f: QTry<F, E>, g: QTry<G, E>,
            h: QTry<H, E>, i: QTry<I, E>, j: QTry<J, E>,
            merge: (E, E) -> E
        ): QTry<List<Any?>, E> =
            listOf<QTry<Any?, E>>(a, b, c, d, f, g, h, i, j)
                .fold<QTry<Any?, E>, QTry<List<Any?>, E>>(Success(emptyList())) { acc, next ->
                    zipMerge(acc, next, merge).map { (values, value) -> values + listOf(value) }
                }
    }
}

/** A Success holding null becomes a Failure with the given error. */
fun <T : Any, E> QTry<T?, E>.filterNotNull(error: E): QTry<T, E> =
    flatMap { value -> if (value != null) QTry.Success(value) else QTry.Failure(error) }

/** Logs the error of a Failure on the internal logger and returns this unchanged. */
fun <T> QTry<T, ElnezoError>.logError(): QTry<T, ElnezoError> =
    onFailure { EnvironmentKt.getCurrent().internalLogger().error("operation failed with: ${it.message}", it) }

/**
 * Drops the specific error type: the failure stays a failure, its error becomes a plain
 * ElnezoError (an ElnezoError is kept as it is).
 */
fun <T, E> QTry<T, E>.discardError(): QTry<T, ElnezoError> =
    mapError { it as? ElnezoError ?: ElnezoError(it.toString()) }

/** Joins a result whose value is itself a result into one result. */
fun <T, E> flatten(qTry: QTry<QTry<T, E>, E>): QTry<T, E> = qTry.flatMap { it }
