/*
 * Models the work and navigation requests of the conversation feature as immutable values, grouped
 * by area in a sealed tree. Because the tree is sealed, a `when` expression over Task or any of
 * its branches must cover every subtype. Data classes give value equality, so two tasks with equal
 * fields compare equal.
 */
package com.obletix.feature.conversation.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.conversation.ConversationKey
import com.obletix.conversation.message.ConversationMessage
import com.obletix.feature.conversation.domain.answer.ConversationAnswer
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaQuality

internal sealed class Task {
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Task()
    /**
     * This is a separate class from Conversation.Init, Survey.Init and Message.Init, though each
     * holds only a ConversationKey. Equality also checks the class, so Init(k) never equals
     * Conversation.Init(k).
     */
    data class Init(val id: ConversationKey) : Task()

    sealed class Conversation : Task() {
        data class Delete(val id: ConversationKey) : Conversation()
        data class Init(val id: ConversationKey) : Conversation()
        data class Fetch(val id: ConversationKey) : Conversation()
    }

    sealed class Survey : Task() {
        data class Init(val id: ConversationKey) : Survey()
    }

    sealed class Answer : Task() {
        data class Submit(val id: ConversationKey, val answer: ConversationAnswer) : Answer()
    }

    /**
     * Media tasks identify an item by a plain String id and a url, not by a ConversationKey.
     */
    sealed class Media : Task() {
        sealed class Image : Media() {
            data class Compress(
                val id: String,
                val url: String,
                val quality: MediaQuality
            ) : Image()

            data class Upload(
                val id: String,
                val url: String
            ) : Image()
        }

        sealed class Video : Media() {
            data class Compress(
                val id: String,
                val url: String,
                val quality: MediaQuality
            ) : Video()

            data class Upload(
                val id: String,
                val url: String
            ) : Video()
        }
    }

    sealed class Message : Task() {
        data class Init(val id: ConversationKey) : Message()
        data class Update(
            val id: ConversationKey,
            val message: ConversationMessage
        ) : Message()
    }

    sealed class Navigate : Task() {
        /**
         * Exit carries no fields, so it is a data object: one shared instance with a readable
         * toString.
         */
        data object Exit : Navigate()

        data class ScanBarcode(val id: String) : Navigate()
        data class Image(val url: String) : Navigate()
        data class Video(val url: String) : Navigate()
        data class Web(val id: String, val title: String, val url: String) : Navigate()
        data class Suggestions(val id: ConversationKey) : Navigate()

        /**
         * Camera variants also carry the orientation to capture in, while Gallery variants carry
         * only an id.
         */
        sealed class Camera : Navigate() {
            data class Image(val id: String, val orientation: MediaOrientation) : Camera()
            data class Video(val id: String, val orientation: MediaOrientation) : Camera()
        }

        sealed class Gallery : Navigate() {
            data class Image(val id: String) : Gallery()
            data class Video(val id: String) : Gallery()
        }
    }
}
