/*
 * Sealed so that a handler's when covers every task without an else branch. For example,
 * FeedCytaTroEffect turns Init into a survey load, Help into a push to the help screen, and
 * Navigate into the repository showing that survey.
 */
package com.obletix.feature.feed.domain

import android.graphics.Bitmap
import com.obletix.analytics.AnalyticsEvent

/**
 * The work that the newest feed's event handlers hand to its task handler.
 */
sealed class Task {

    object Init : Task()

    data class TrackEvent(val event: AnalyticsEvent) : Task()

    sealed class CytaTro : Task() {
        object Init : CytaTro()
        object Help : CytaTro()
        /**
         * The id is a String, as in Event.CytaTro.Click, and not a Long like poll ids.
         */
        data class Navigate(val id: String) : CytaTro()
    }

    sealed class Language : Task() {
        object Dismiss : Language()
        object OpenSettings : Language()
    }

    sealed class Poll : Task() {
        data class Dismiss(val poll: Long) : Poll()
        data class Share(val bitmap: Bitmap) : Poll()
        data class Vote(val poll: Long, val value: String) : Poll()
    }
}
