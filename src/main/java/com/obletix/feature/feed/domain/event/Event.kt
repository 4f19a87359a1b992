/*
 * Sealed hierarchy of the newest feed's events, grouped by section into nested sealed classes so a
 * reducer can match a whole section at once. Some events come from taps. Others are task
 * follow-ups, such as CytaTro.Update, which FeedCytaTroEffect emits after loading surveys.
 */
package com.obletix.feature.feed.domain.event

import android.graphics.Bitmap
import com.obletix.cytatro.CytaTroSurvey
import com.obletix.feature.feed.domain.feed.FeedError

/**
 * What the newest feed reacts to: the screen's taps and the follow-ups of its tasks. It stands
 * beside the program's feed events (`feature.feed.domain.Event`), whose name it shares.
 */
sealed class Event {

    sealed class Refresh : Event() {
        object Request : Refresh()
    }

    sealed class Survey : Event() {
        data class Click(val id: Long) : Survey()
        data class SetReminder(val id: Long) : Survey()
    }

    sealed class Submission : Event() {
        data class Click(val submission: Long) : Submission()
    }

    sealed class Background : Event() {
        object ClickMore : Background()
    }

    sealed class Post : Event() {
        data class Click(val id: Long) : Post()
        data class Like(val id: Long, val isLiked: Boolean) : Post()
        data class Share(val url: String) : Post()
    }

    sealed class Poll : Event() {
        data class Dismiss(val poll: Long) : Poll()
        /**
         * Carries the FeedError of the domain.feed package, the same type that RenderError draws.
         */
        data class Error(val error: FeedError) : Poll()
        data class Share(val bitmap: Bitmap) : Poll()
        data class Vote(val poll: Long, val value: String) : Poll()
    }

    sealed class Language : Event() {
        /**
         * The type is fully qualified because the nested Language class shadows
         * com.obletix.language.Language inside this hierarchy.
         */
        data class System(val languages: List<com.obletix.language.Language>) : Language()
        object Dismiss : Language()
        data class Enabled(val isEnabled: Boolean) : Language()
        object Settings : Language()
        /**
         * Holds a raw Throwable, unlike the FeedError of Poll.Error.
         */
        data class Error(val error: Throwable) : Language()
        data class Supported(val languages: List<com.obletix.language.Language>) : Language()
    }

    sealed class CytaTro : Event() {
        /**
         * Comes only from a successful repository load. A failed load emits nothing, so the
         * previous list stays.
         */
        data class Update(val value: List<CytaTroSurvey>) : CytaTro()
        object ShowExplanation : CytaTro()
        /**
         * The survey id here is a String, matching Task.CytaTro.Navigate, while the other sections
         * use Long ids.
         */
        data class Click(val id: String) : CytaTro()
    }

    sealed class Help : Event() {
        object FAQ : Help()
        object Contact : Help()
    }

    sealed class Marketing : Event() {
        object Click : Marketing()
        object Dismiss : Marketing()
    }

    sealed class Notification : Event() {
        object Click : Notification()
        object Dismiss : Notification()
    }
}
