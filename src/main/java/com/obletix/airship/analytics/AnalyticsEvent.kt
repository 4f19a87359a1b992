/*
 * Converts an AnalyticsEvent into an Airship CustomEvent, keeping the property types Airship
 * accepts directly and sending all others as text.
 */
package com.obletix.airship.analytics

import com.obletix.analytics.AnalyticsEvent
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.analytics.Event

fun AnalyticsEvent.toEvent(): Event {
    // For screen "Home" and event "Tap" the name is "Home - Tap"; a blank screen leaves just
    // "Tap".
    val name = if (screen.isNotBlank()) "$screen - $event" else event

    val builder = CustomEvent.newBuilder(name)

    properties.forEach { (key, value) ->
        when (value) {
            is String -> builder.addProperty(key, value)
            is Int -> builder.addProperty(key, value)
            is Long -> builder.addProperty(key, value)
            is Boolean -> builder.addProperty(key, value)
            else -> builder.addProperty(key, value.toString())

        }
    }

    return builder.build()
}
