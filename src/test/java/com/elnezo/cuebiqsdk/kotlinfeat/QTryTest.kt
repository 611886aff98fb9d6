/*
 * Unit tests pinning QTry's behavior. zipMerge combines independent results and merges every error
 * in argument order; map, flatMap and onSuccess skip their blocks once a failure has occurred; or
 * and getOr supply fallbacks only for failures. catching, filterNotNull, discardError and flatten
 * turn exceptions, nulls, non-ElnezoError failures and nested results into plain results.
 */
package com.elnezo.cuebiqsdk.kotlinfeat

import com.elnezo.cuebiqsdk.kotlinfeat.extension.Tuple2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class QTryTest {
    /**
     * Merging joins messages with "; ", as the expected zipMerge results show.
     */
    private val merge: (ElnezoError, ElnezoError) -> ElnezoError = { a, b -> a.merge(b) }
    private fun ok(v: Int): QTry<Int, ElnezoError> = QTry.Success(v)
    private fun ko(m: String): QTry<Int, ElnezoError> = QTry.Failure(ElnezoError(m))

    @Test
    fun zipMergeKeepsBothErrorsOrTheOneThatFailed() {
        assertEquals(QTry.Success(Tuple2(1, 2)), QTry.zipMerge(ok(1), ok(2), merge))
        assertEquals(QTry.Failure(ElnezoError("a")), QTry.zipMerge(ko("a"), ok(2), merge))
        assertEquals(QTry.Failure(ElnezoError("b")), QTry.zipMerge(ok(1), ko("b"), merge))
        // Both failed, so the errors are merged left then right, giving "a; b".
        assertEquals(QTry.Failure(ElnezoError("a; b")), QTry.zipMerge(ko("a"), ko("b"), merge))
    }

    @Test
    fun zipMergeOfNineKeepsValuesOrFoldsErrorsInArgumentOrder() {
        assertEquals(
            QTry.Success((1..9).toList()),
            QTry.zipMerge(ok(1), ok(2), ok(3), ok(4), ok(5), ok(6), ok(7), ok(8), ok(9), merge)
        )
        // Only the failures are folded, left to right, giving "c; f; j"; the successful values are
        // dropped.
        assertEquals(
            QTry.Failure(ElnezoError("c; f; j")),
            QTry.zipMerge(ok(1), ok(2), ko("c"), ok(4), ko("f"), ok(6), ok(7), ok(8), ko("j"), merge)
        )
    }

    @Test
    fun chainingShortCircuitsOnTheFirstFailure() {
        var calls = 0
        val result = ok(1)
            .flatMap { ko("stop") }
            .map { calls++; it + 1 }
            .flatMap { calls++; ok(it) }
            .onSuccess { calls++ }
        assertEquals(QTry.Failure(ElnezoError("stop")), result)
        // Zero calls: none of the blocks after the first failure ran.
        assertEquals(0, calls)
        assertEquals(QTry.Success(3), ok(1).flatMap { ok(it + 1) }.map { it + 1 })

        // or: the fallback runs only for a failure.
        assertEquals(ok(1), ok(1).or { calls++; ok(2) })
        assertEquals(0, calls)
        assertEquals(ok(2), ko("x").or { ok(2) })
        assertEquals(7, ko("x").getOr { 7 })
    }

    @Test
    fun thrownAndNullValuesBecomeFailures() {
        val boom = IllegalStateException("boom")
        val caught = QTry.catching { throw boom }
        val error = (caught as QTry.Failure).error
        // catching builds the message from the exception's simple class name and its message and
        // keeps the same exception as cause.
        assertEquals("IllegalStateException: boom", error.message)
        assertSame(boom, error.cause)

        val missing = ElnezoError.foundNullValue()
        assertEquals(QTry.Failure(missing), QTry.Success<Int?>(null).filterNotNull(missing))
        assertEquals(QTry.Success(4), QTry.Success<Int?>(4).filterNotNull(missing))

        // discardError turns an error that is not an ElnezoError into one carrying its string
        // form, so 42 becomes "42".
        assertEquals(QTry.Failure(ElnezoError("42")), QTry.Failure(42).discardError())
        // flatten of a success that wraps a failure yields that failure.
        assertTrue(flatten(QTry.Success(ko("inner"))) is QTry.Failure)
    }
}
