package com.elnezo.cuebiqsdk.models.collection

/**
 * A named event with up to four free values.
 */
data class CEvent(
    val name: String,
    val event1: String?,
    val event2: String?,
    val event3: String?,
    val event4: String?
)
