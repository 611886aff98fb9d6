/*
 * Holds a CEvent as a raw V1 copy, with a name and four optional event strings, converted each way
 * by fromModel and toModel.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.collection.CEvent

/**
 * The event fields default to null, so a raw value can be built from a name alone.
 */
data class CEventRawV1(
    val name: String,
    val event1: String? = null,
    val event2: String? = null,
    val event3: String? = null,
    val event4: String? = null
) {
    companion object {
        fun fromModel(event: CEvent) =
            CEventRawV1(
                event.name,
                event.event1,
                event.event2,
                event.event3,
                event.event4
            )
    }

    fun toModel() = CEvent(
        this.name,
        this.event1,
        this.event2,
        this.event3,
        this.event4
    )
}
