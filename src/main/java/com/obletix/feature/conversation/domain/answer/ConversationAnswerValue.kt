package com.obletix.feature.conversation.domain.answer

import kotlinx.serialization.Serializable

/**
 * The value of an answer, one kind for each kind of prompt; None before anything is given.
 */
@Serializable
sealed class ConversationAnswerValue {

    @Serializable
    data object None : ConversationAnswerValue()

    @Serializable
    data class Web(val value: String? = null) : ConversationAnswerValue()

    /**
     * A scanned code, or where the user wrote or photographed it instead (write).
     */
    @Serializable
    data class Barcode(
        val barcode: com.obletix.barcode.Barcode? = null,
        val write: String? = null
    ) : ConversationAnswerValue()

    @Serializable
    data class Text(val answer: String? = null) : ConversationAnswerValue()

    @Serializable
    sealed class Select : ConversationAnswerValue() {

        @Serializable
        data class Single(val selected: String? = null, val other: String? = null) : Select()

        @Serializable
        data class Multiple(val selected: List<String> = emptyList(), val other: String? = null) : Select()

        @Serializable
        data class Slider(val selected: String? = null) : Select()
    }

    @Serializable
    sealed class Media : ConversationAnswerValue() {

        @Serializable
        data class Image(val url: String? = null) : Media()

        @Serializable
        data class Video(val url: String? = null) : Media()
    }
}
