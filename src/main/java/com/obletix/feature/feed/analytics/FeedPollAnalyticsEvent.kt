/*
 * Models poll analytics events as a sealed hierarchy. Every subtype reports the screen "Poll" and
 * passes its event name, plus a property map that always includes poll_id, up to the shared
 * constructor.
 */
package com.obletix.feature.feed.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Properties has no default here, so every subtype must build its own map, and getProperties
 * returns it as given.
 */
sealed class FeedPollAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any>
) : AnalyticsEvent {

    override fun getScreen(): String = "Poll"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    data class Shared(
        val id: String
    ) : FeedPollAnalyticsEvent(
        event = "Shared",
        properties = mapOf(
            "poll_id" to id
        )
    )

    data class ResultSeen(
        val id: String
    ) : FeedPollAnalyticsEvent(
        event = "Results seen",
        properties = mapOf(
            "poll_id" to id
        )
    )

    /**
     * is_selected carries the Boolean as is, so the true and false cases share one event name and
     * differ only in this property.
     */
    data class OptionSelected(
        val id: String,
        val option: String,
        val isSelected: Boolean
    ) : FeedPollAnalyticsEvent(
        event = "Option selected",
        properties = mapOf(
            "poll_id" to id,
            "option" to option,
            "is_selected" to isSelected
        )
    )

    /**
     * Unlike OptionSelected, this event carries no selection flag, only the option.
     */
    data class SelectionConfirmed(
        val id: String,
        val option: String
    ) : FeedPollAnalyticsEvent(
        event = "Selection confirmed",
        properties = mapOf(
            "poll_id" to id,
            "option" to option
        )
    )

    data class Dismiss(
        val id: String
    ) : FeedPollAnalyticsEvent(
        event = "Results dismissed",
        properties = mapOf(
            "poll_id" to id
        )
    )

    data class Click(
        val id: String
    ) : FeedPollAnalyticsEvent(
        event = "Results clicked",
        properties = mapOf(
            "poll_id" to id
        )
    )
}
