/*
 * Lists the side effects the feed logic can ask for: analytics tracking, card dismissal, location
 * permission and lookup, refresh, navigation, post, chart and poll actions, and error logging.
 * Update functions such as FeedSurveyUpdate return these inside a Result. Most effects are objects
 * or data classes, so two effects with equal fields compare equal. The nested sealed classes
 * Navigate, Post, Chart and Poll group related effects, so a when can match a whole group at once.
 */
package com.obletix.feature.feed.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey

sealed class Effect {

    object Init : Effect()

    data class TrackAnalyticsEvent(
        val event: AnalyticsEvent
    ) : Effect()

    object ShowPayPal : Effect()

    data class DismissCard(
        val id: String
    ) : Effect()

    /**
     * Written by hand rather than as a data class. url has a private setter, so only code inside
     * this class can change it.
     */
    class ShareImage protected constructor() : Effect() {
        var url: String? = null
            private set

        /**
         * Two ShareImage effects are equal when their url values match, and also when both are
         * null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShareImage) {
                return false
            }
            return url == other.url
        }

        override fun hashCode(): Int = url!!.hashCode()

        override fun toString(): String = "ShareImage(url=$url)"
    }

    data class GetLocationPermission(
        val skipRationale: Boolean
    ) : Effect()

    data class GetLocation(
        val skipCache: Boolean
    ) : Effect()

    data class Refresh(
        val location: Location
    ) : Effect()

    sealed class Navigate : Effect() {

        object LocationPermission : Navigate()

        /**
         * FeedSurveyUpdate sends this when the clicked card has no submission yet.
         */
        data class DisplaySurvey(
            val survey: Survey
        ) : Navigate()

        /**
         * FeedSurveyUpdate sends this when the card's submission has PROGRESS or RESUBMIT status.
         */
        data class DisplaySubmission(
            val survey: Survey,
            val submission: Submission
        ) : Navigate()
    }

    sealed class Post : Effect() {

        data class Like(
            val id: Long
        ) : Post()

        data class Share(
            val id: Long
        ) : Post()

        data class DisplayImagePost(
            val id: Long,
            val index: Int
        ) : Post()
    }

    data class LogError(
        val error: FeedError
    ) : Effect()

    sealed class Chart : Effect() {

        data class Display(
            val card: FeedCard.ChartCard
        ) : Chart()

        data class Share(
            val card: FeedCard.ChartCard
        ) : Chart()
    }

    sealed class Poll : Effect() {

        data class Submit(
            val card: FeedCard.PollCard,
            val answer: String
        ) : Poll()
    }
}
