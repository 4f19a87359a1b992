/*
 * Declares the closed set of effect values for the submission feature, grouped by area: input
 * lookup, submission status and changes, analytics tracking, conversation answers and edit state,
 * survey changes, image and video media steps, and navigation targets. Each value is plain data
 * carrying only ids, sources, configs or answers, so whatever receives an Effect decides how to
 * act on it.
 */
package com.obletix.feature.submission.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.navigation.MediaScreenConfig
import com.obletix.survey.conversation.ConversationAnswer
import com.obletix.submission.SubmissionStatus

/**
 * Being sealed, with all subtypes nested here, lets a when expression over Effect be exhaustive
 * without an else branch; a new subtype then fails compilation until such expressions handle it.
 */
sealed class Effect {

    sealed class Input : Effect() {
        data class Get(
            val survey: Long,
            val submission: Long,
            val question: Long
        ) : Input()
    }

    sealed class Submission : Effect() {

        data class SetStatus(
            val submission: Long,
            val status: SubmissionStatus
        ) : Submission()

        /**
         * Three classes share the name GetChanges (here, in Conversation and in Survey), so
         * references need the enclosing class, such as Effect.Submission.GetChanges.
         */
        data class GetChanges(
            val submission: Long
        ) : Submission()
    }

    data class TrackEvent(
        val event: AnalyticsEvent
    ) : Effect()

    sealed class Conversation : Effect() {
        data class Init(
            val survey: Long,
            val submission: Long,
        ) : Conversation()

        data class SetAnswer(
            val survey: Long,
            val submission: Long,
            val answer: ConversationAnswer
        ) : Conversation()

        data class GetChanges(
            val submission: Long
        ) : Conversation()

        data class SetInEdit(
            val submission: Long,
            val question: Long,
            val isInEdit: Boolean
        ) : Conversation()
    }

    sealed class Survey : Effect() {
        data class GetChanges(
            val survey: Long
        ) : Survey()
    }

    sealed class Media : Effect() {
        /**
         * Image and Video both declare Upload, Compress and Prepare with identical id and source
         * fields, so only the enclosing type tells the media kind apart.
         */
        sealed class Image : Media() {
            data class Upload(
                val id: Long,
                val source: String
            ) : Image()

            data class Compress(
                val id: Long,
                val source: String
            ) : Image()

            data class Prepare(
                val id: Long,
                val source: String
            ) : Image()
        }

        sealed class Video : Media() {
            data class Prepare(
                val id: Long,
                val source: String
            ) : Video()

            data class Compress(
                val id: Long,
                val source: String
            ) : Video()

            data class Upload(
                val id: Long,
                val source: String
            ) : Video()
        }
    }

    sealed class Navigation : Effect() {
        /**
         * Exit, GetGalleryImage and GetGalleryVideo are payload-free singletons; the other targets
         * are data classes compared by their fields.
         */
        object Exit : Navigation()

        object GetGalleryImage : Navigation()

        data class GetCameraImage(
            val config: MediaScreenConfig
        ) : Navigation()

        data class GetBarcode(
            val id: Long
        ) : Navigation()

        /**
         * Because params is Map<String, Any>, its values have no compile-time type, and
         * OpenWebForm equality relies on each value's own equals.
         */
        data class OpenWebForm(
            val id: String,
            val title: String,
            val url: String,
            val params: Map<String, Any>
        ) : Navigation()

        object GetGalleryVideo : Navigation()

        data class GetCameraVideo(
            val config: MediaScreenConfig
        ) : Navigation()

        data class Reminder(
            val id: Long
        ) : Navigation()

        data class ShowImage(
            val url: String
        ) : Navigation()

        data class ShowVideo(
            val url: String
        ) : Navigation()

        data class Success(
            val id: Long
        ) : Navigation()
    }
}
