/*
 * Models every input the conversation flow can receive as one closed set of immutable values:
 * updates to the survey, conversation and messages, error and exit decisions, edits to answers,
 * navigation targets and media requests. Because each branch is sealed, a `when` used as an
 * expression over `Event` or any branch must cover every subclass, so adding one makes such `when`
 * expressions fail to compile until they handle it. Most answer and media events carry a `String`
 * id naming the item they act on.
 */
package com.obletix.feature.conversation.domain

import com.obletix.conversation.conversation.ConversationError

sealed class Event {

    sealed class Survey : Event() {
        /**
         * The payload type is written out in full because inside this class the simple name
         * `Survey` means this nested class.
         */
        data class Update(val survey: com.obletix.survey.legacy.Survey) : Survey()
    }

    sealed class Conversation : Event() {
        data object Deleted : Conversation()

        /**
         * Written out in full for the same reason: `Conversation` here names the enclosing nested
         * class.
         */
        data class Update(val conversation: com.obletix.conversation.conversation.Conversation) : Conversation()
    }

    sealed class Message : Event() {
        data class Update(val messages: List<com.obletix.conversation.message.ConversationMessage>) : Message()
    }

    sealed class Error : Event() {
        data object Dismiss : Error()

        data class Trigger(val error: ConversationError) : Error()
    }

    sealed class Exit : Event() {

        data object Trigger : Exit()

        /**
         * `Confirmation` extends `Exit`, so a `when` over `Exit` must cover `Trigger` and all
         * three confirmation objects.
         */
        sealed class Confirmation : Exit() {

            data object Dismiss : Confirmation()

            data object Save : Confirmation()

            data object Delete : Confirmation()
        }
    }

    sealed class Answer : Event() {

        data class Confirm(val id: String) : Answer()

        data class Paste(val id: String) : Answer()

        data class Skip(val id: String) : Answer()

        sealed class Modify : Answer() {
            data class Barcode(val id: String, val value: com.obletix.barcode.Barcode) : Modify()
            data class Text(val id: String, val answer: String) : Modify()
            data class Media(val id: String, val url: String) : Modify()
            /**
             * Its value is nullable, unlike the other `Modify` payloads.
             */
            data class External(val id: String, val value: String?) : Modify()
        }

        data class Submit(val id: String) : Answer()

        sealed class Select : Answer() {

            data class Toggle(val id: String, val key: String, val isSelected: Boolean) : Select()

            sealed class Other : Select() {
                /**
                 * Shares its simple name with `Select.Toggle` but carries no key, so callers must
                 * qualify it as `Other.Toggle`.
                 */
                data class Toggle(val id: String, val isSelected: Boolean) : Other()
                data class Update(val id: String, val value: String) : Other()
                data class Edit(val id: String) : Other()
                data class Submit(val id: String) : Other()
            }
        }
    }

    sealed class Navigate : Event() {
        data object Exit : Navigate()
        data class Image(val url: String) : Navigate()
        data class Video(val url: String) : Navigate()
        data class Web(val id: String, val url: String) : Navigate()
    }

    sealed class Media : Event() {

        data class ScanBarcode(val id: String) : Media()

        sealed class Image : Media() {
            data class Gallery(val id: String) : Image()
            data class Capture(val id: String) : Image()
            data class Upload(val id: String, val url: String) : Image()
            data class Process(val id: String, val url: String) : Image()
        }

        sealed class Video : Media() {
            data class Gallery(val id: String) : Video()
            data class Capture(val id: String) : Video()
            data class Upload(val id: String, val url: String) : Video()
            data class Process(val id: String, val url: String) : Video()
        }
    }

    data object Resume : Event()
}
