/*
 * Defines a closed set of feed events: top-level cases carry a new card list, a location or a
 * FeedError, while nested sealed groups gather the actions for each card type along with
 * location-permission and refresh steps. Because every group is sealed, a when over Event can be
 * checked for exhaustiveness.
 */
package com.obletix.feature.feed.domain

import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feature.feed.domain.data.LocationState
import com.obletix.feed.FeedCard
import com.obletix.location.Location

sealed class Event {
    data class DataChanged(
        val feed: List<FeedCard>
    ) : Event()

    data class LocationChanged(
        val location: Location
    ) : Event()

    data class ErrorTriggered(
        val error: FeedError
    ) : Event()

    /**
     * A payload-free singleton, so instances are always equal and name no card.
     */
    object DismissCardCompleted : Event()

    sealed class Survey : Event() {
        data class Clicked(
            val card: FeedCard.SurveyCard
        ) : Survey()
    }

    sealed class Post : Event() {
        /**
         * The index travels with the card, giving the clicked post's position.
         */
        data class Clicked(
            val card: FeedCard.PostCard,
            val index: Int
        ) : Post()
        data class Like(
            val card: FeedCard.PostCard
        ) : Post()
        data class Share(
            val card: FeedCard.PostCard
        ) : Post()
        data class Dismiss(
            val card: FeedCard.PostCard
        ) : Post()
    }

    sealed class Poll : Event() {
        data class Submit(
            val card: FeedCard.PollCard,
            val answer: String
        ) : Poll()
        /**
         * Carries one answer with its new selection flag.
         */
        data class ToggleOption(
            val card: FeedCard.PollCard,
            val answer: String,
            val isSelected: Boolean
        ) : Poll()
        /**
         * Carries no card, so it does not say which poll finished.
         */
        object SubmitComplete : Poll()
    }

    sealed class Chart : Event() {
        data class Render(
            val card: FeedCard.ChartCard
        ) : Chart()
        data class Click(
            val card: FeedCard.ChartCard
        ) : Chart()
        data class Share(
            val card: FeedCard.ChartCard
        ) : Chart()
        data class Dismiss(
            val card: FeedCard.ChartCard
        ) : Chart()
    }

    sealed class PayPalBanner : Event() {
        object Click : PayPalBanner()
        /**
         * Reports the banner's new visibility as a single flag.
         */
        data class VisibilityChanged(
            val isVisible: Boolean
        ) : PayPalBanner()

    }

    sealed class Location : Event() {
        object PermissionRequested : Location()
        object PermissionRequired : Location()
        object PermissionGranted : Location()
        /**
         * The only location event with a payload, a LocationState.
         */
        data class Changed(
            val location: LocationState
        ) : Location()
    }

    sealed class Refresh : Event() {
        /**
         * A payload-free pair marking the start and end of a refresh.
         */
        object Requested : Refresh()
        object Completed : Refresh()
    }
}
