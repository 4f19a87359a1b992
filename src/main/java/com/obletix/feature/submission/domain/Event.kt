/*
 * Defines the closed set of events for a survey submission flow as one sealed hierarchy, with
 * nested sealed families for exit, survey and submission loading, navigation, conversation
 * progress, user input and media. Because every level is sealed, a `when` over Event or any nested
 * family can be exhaustive, so adding a subclass makes each such exhaustive `when` fail to compile
 * until it handles the new case. Many cases carry a Long id to tie the event to a specific item.
 */
package com.obletix.feature.submission.domain

import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.error.ErrorState
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState
import com.obletix.survey.conversation.ConversationAnswer

sealed class Event {
    sealed class Exit : Event() {
        data object Save : Exit()
        data object Delete : Exit()
    }

    data class Error(val error: ErrorState) : Event()

    data object Dismiss : Event()

    sealed class Survey : Event() {
        /**
         * Update carries only the Loaded state, and a missing survey is a separate NotFound object
         * rather than another state value.
         */
        data class Update(val survey : SurveyState.Loaded): Survey()
        data object NotFound : Survey()
    }

    sealed class Submission : Event() {
        data class Update(val submission : SubmissionState.Loaded): Submission()
        data object NotFound : Submission()
        data object ScreenOut: Submission()
        data object Complete: Submission()
    }

    sealed class Navigation : Event() {
        data object Exit: Navigation()
        data class Image(val url: String): Navigation()
        data class Video(val url: String): Navigation()
    }

    sealed class Conversation : Event() {
        data class Init(val total: Int) : Conversation()

        /**
         * The conversation list is typed as Any, so a consumer must check each element's type
         * itself.
         */
        data class Update(val progress: Int, val conversation: List<Any>) : Conversation()

        sealed class Question : Conversation() {
            /**
             * Question adds one more sealed level, so a `when` can match every question event
             * through a single branch.
             */
            data class Render(val id: Long) : Question()
        }

        data class Edit(val id: Long) : Conversation()
    }

    sealed class Input : Event() {
        data class Update(val input: ConversationInput, val answer: ConversationAnswer?): Input()

        data class Cancel(val id: Long) : Input()
        data class Submit(val id: Long) : Input()
        data class Skip(val id: Long) : Input()

        data class Paste(val id: Long) : Input()
        data class Web(val id: Long) : Input()
        /**
         * This Input.Media is a different class from the top-level Event.Media, so code with both
         * in scope must qualify the name.
         */
        sealed class Media : Input() {
            data object GetCameraImage : Media()
            data object GetCameraVideo : Media()
            data object GetGalleryImage : Media()
            data object GetGalleryVideo : Media()
            data class GetBarcode(val id: Long) : Media()
            data class ProcessImage(val source: String) : Media()
            data class ProcessVideo(val source: String) : Media()
        }
        sealed class Answer : Input() {
            data class Text(val id: Long, val value: String) : Answer()
            data class Result(val result: String) : Answer()
            /**
             * The type is fully qualified because, inside Answer, the bare name Barcode would
             * resolve to this class itself.
             */
            data class Barcode(val value: com.obletix.barcode.Barcode) : Answer()
            data class Option(val id: Long, val key: String, val isSelected: Boolean) : Answer()
            data class Confirm(val id: Long) : Answer()
            sealed class Other : Answer() {
                data class SetEdit(val id: Long, val isInEdit: Boolean) : Other()
                /**
                 * Other.Text has the same shape and simple name as Answer.Text, so only the
                 * enclosing class tells them apart.
                 */
                data class Text(val id: Long, val value: String) : Other()
                data class Toggle(val id: Long, val isSelected: Boolean) : Other()
            }
        }
    }

    sealed class Media : Event() {
        /**
         * Uploaded, Compressed and Prepared share the (id, url) shape, and only the subclass says
         * which stage produced the url.
         */
        data class Uploaded(val id: Long, val url: String) : Media()
        data class Compressed(val id: Long, val url: String) : Media()
        data class Prepared(val id: Long, val url: String) : Media()
        data class Cancel(val id: Long) : Media()
        data class Retry(val id: Long) : Media()
    }
}
