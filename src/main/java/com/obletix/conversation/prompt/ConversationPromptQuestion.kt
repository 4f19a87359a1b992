/*
 * Models a prompt question as one of three serializable variants: text, or an image or video
 * referenced by URL with optional dimensions.
 */
package com.obletix.conversation.prompt

import kotlinx.serialization.Serializable

@Serializable
sealed class ConversationPromptQuestion {

    @Serializable
    data class Text(
        val question: String
    ) : ConversationPromptQuestion()

    @Serializable
    data class Image(
        val url: String,
        val width: Int?,
        val height: Int?
    ) : ConversationPromptQuestion()

    @Serializable
    data class Video(
        val url: String,
        val width: Int?,
        val height: Int?
    ) : ConversationPromptQuestion()

}
