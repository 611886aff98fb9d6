/*
 * Tests the LogLevel ordering and the Logger's filtering: a Logger takes a function returning the
 * current level plus one sink per severity, and forwards a message only when its severity falls
 * within that level.
 */
package com.elnezo.cuebiqsdk.utils.logger

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoggerTest {

    @Test
    fun levelsAreOrderedFromNoneToDebug() {
        val ordered = listOf(LogLevel.NONE.INSTANCE, LogLevel.ERROR.INSTANCE, LogLevel.WARN.INSTANCE, LogLevel.INFO.INSTANCE, LogLevel.DEBUG.INSTANCE)
        // zipWithNext checks each adjacent pair both ways: four pairs for five levels.
        ordered.zipWithNext().forEach { (lower, higher) ->
            assertTrue(lower.compareTo(higher) < 0)
            assertTrue(higher.compareTo(lower) > 0)
        }
        assertEquals(0, LogLevel.WARN.INSTANCE.compareTo(LogLevel.WARN.INSTANCE))
    }

    @Test
    fun loggerLetsThroughMessagesUpToItsLevelReadOnEveryCall() {
        var level: LogLevel = LogLevel.WARN.INSTANCE
        val seen = mutableListOf<String>()
        // The level is a lambda over the local var, so reassigning level changes filtering for the
        // next calls without building a new Logger.
        val logger = Logger(
            { level },
            { seen.add("debug:$it") },
            { seen.add("info:$it") },
            { seen.add("warn:$it") },
            { m, _ -> seen.add("error:$m") }
        )
        fun logAll() {
            logger.debug("d"); logger.info("i"); logger.warn("w"); logger.error("e", null)
        }

        logAll()
        assertEquals(listOf("warn:w", "error:e"), seen)

        // NONE blocks even error.
        seen.clear(); level = LogLevel.NONE.INSTANCE; logAll()
        assertEquals(emptyList<String>(), seen)

        seen.clear(); level = LogLevel.DEBUG.INSTANCE; logAll()
        assertEquals(listOf("debug:d", "info:i", "warn:w", "error:e"), seen)
    }
}
