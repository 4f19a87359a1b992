/*
 * Represents the kinds of answer choices a question can offer as a sealed, kotlinx-serializable
 * hierarchy whose variants share a key.
 */
package com.obletix.survey.question.response

import kotlinx.serialization.Serializable

@Serializable
sealed class ResponseOption {
    /**
     * The only property common to all four variants.
     */
    abstract val key: String

    @Serializable
    data class Text(
        override val key: String,
        val label: String,
        val order: Int,
        val isExclusive: Boolean
    ) : ResponseOption()

    /**
     * Has no order field, unlike the other three variants.
     */
    @Serializable
    data class Result(
        override val key: String,
        val label: String
    ) : ResponseOption()

    @Serializable
    data class Image(
        override val key: String,
        val url: String,
        val order: Int,
        val isExclusive: Boolean
    ) : ResponseOption()

    @Serializable
    data class Slider(
        override val key: String,
        val label: String,
        val order: Int,
        val isLabelVisible: Boolean,
        val isDefault: Boolean
    ) : ResponseOption()
}
