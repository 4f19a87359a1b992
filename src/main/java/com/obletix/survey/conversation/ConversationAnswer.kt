package com.obletix.survey.conversation

import java.time.OffsetDateTime

/**
 * The answer given to one conversation question, sent with the time it was given.
 */
sealed class ConversationAnswer {
    abstract val id: Long
    abstract val timestamp: OffsetDateTime

    data class Image(
        override val id: Long,
        override val timestamp: OffsetDateTime,
        val url: String
    ) : ConversationAnswer()

    data class Video(
        override val id: Long,
        override val timestamp: OffsetDateTime,
        val url: String
    ) : ConversationAnswer()

    data class Text(
        override val id: Long,
        override val timestamp: OffsetDateTime,
        val value: String
    ) : ConversationAnswer()

    /**
     * The chosen option keys; other is the text of an "other" option, when one was chosen.
     */
    data class Select(
        override val id: Long,
        override val timestamp: OffsetDateTime,
        val values: List<String>,
        val other: String? = null
    ) : ConversationAnswer()
}
