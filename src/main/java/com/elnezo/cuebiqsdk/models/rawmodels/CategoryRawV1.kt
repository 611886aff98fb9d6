/*
 * Mirrors each Category variant as a JSON-serializable raw class, with toModel converting raw to
 * model and a companion fromModel converting back. Nested values are converted by CoordinatesRawV1
 * and CEventRawV1, and Both reuses the Location conversions for its location. The subtype property
 * gives each variant a fixed string tag.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.collection.Category
import com.elnezo.cuebiqsdk.parsing.serializer.JsonSerializable
import java.util.Date

/**
 * Because the class is sealed, the when blocks in fromModel and subtype cover every variant
 * without an else, so adding a variant means updating both.
 */
sealed class CategoryRawV1 : JsonSerializable {

    data class Location(
        val coordinates: CoordinatesRawV1,
        val accuracy   : Float,
        val altitude   : Double,
        val bearing    : Float,
        val speed      : Int,
        val timestamp  : Date) : CategoryRawV1()
    {
        fun toModel(): Category.Location = Category.Location(
                coordinates.toModel(), accuracy, altitude, bearing, speed, timestamp)

        companion object {
            fun fromModel(cLoc: Category.Location) = Location(
                    CoordinatesRawV1.fromModel(cLoc.coordinates),
                    cLoc.accuracy, cLoc.altitude, cLoc.bearing, cLoc.speed, cLoc.timestamp)
        }
    }

    data class Event(
        val eventList: List<CEventRawV1>,
        val timestamp: Date) : CategoryRawV1()
    {
        fun toModel(): Category.Event = Category.Event(
                eventList.map { it.toModel() }, timestamp)

        companion object {
            fun fromModel(event: Category.Event): Event = Event(
                    event.eventList.map { CEventRawV1.fromModel(it) }, event.timestamp)
        }
    }

    /**
     * Unlike Event, Both has no timestamp of its own; its only timestamp is inside location.
     */
    data class Both(
        val location: Location,
        val event: List<CEventRawV1>) : CategoryRawV1()
    {
        fun toModel(): Category.Both = Category.Both(
                location.toModel(), event.map { it.toModel() })

        companion object {
            fun fromModel(both: Category.Both) = Both(
                    Location.fromModel(both.location),
                    both.event.map { CEventRawV1.fromModel(it) })
        }
    }

    companion object {
        /**
         * Picks the raw variant from the runtime type of category; for example, a Category.Event
         * becomes Event, with each event converted through CEventRawV1.fromModel.
         */
        fun fromModel(category: Category): CategoryRawV1 = when (category) {
            is Category.Location -> Location.fromModel(category)
            is Category.Event -> Event.fromModel(category)
            is Category.Both -> Both.fromModel(category)
        }
    }

    /**
     * Each variant maps to its own fixed string.
     */
    override val subtype: String
        get() = when (this) {
            is CategoryRawV1.Location -> "location"
            is CategoryRawV1.Event -> "event"
            is CategoryRawV1.Both -> "both"
        }
}
