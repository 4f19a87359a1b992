/*
 * Models each kind of input a conversation step can ask for as one sealed, serializable hierarchy,
 * so a `when` over it is checked for exhaustiveness. Every variant overrides an id from
 * PrimaryKeyEntity<Long> and an isMandatory flag. The remaining fields of each variant hold the
 * bounds or options its kind needs. Variants are grouped into text, select and action families,
 * plus standalone none, barcode, web, image and video kinds.
 */
package com.obletix.feature.submission.domain.conversation

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.media.MediaOrientation
import com.obletix.survey.question.response.ResponseOption
import kotlinx.serialization.Serializable

@Serializable
sealed class ConversationInput : PrimaryKeyEntity<Long> {
    /**
     * Abstract so that every variant must supply it and callers can read it without matching the
     * concrete kind.
     */
    abstract val isMandatory: Boolean

    @Serializable
    data class None(
        override val id: Long,
        override val isMandatory: Boolean,
    ) : ConversationInput()

    /**
     * ShortText and LongText bound answers by word counts, while Number and Decimal bound them by
     * value.
     */
    sealed class Text : ConversationInput() {
        @Serializable
        data class ShortText(
            override val id: Long,
            override val isMandatory: Boolean,
            val minWords: Int?,
            val maxWords: Int?,
        ) : Text()

        @Serializable
        data class LongText(
            override val id: Long,
            override val isMandatory: Boolean,
            val minWords: Int?,
            val maxWords: Int?,
        ) : Text()

        @Serializable
        data class Number(
            override val id: Long,
            override val isMandatory: Boolean,
            val min: Int?,
            val max: Int?,
        ) : Text()

        /**
         * Unlike the nullable Float bounds, decimals is a non-null Int, so every Decimal input
         * must state it.
         */
        @Serializable
        data class Decimal(
            override val id: Long,
            override val isMandatory: Boolean,
            val min: Float?,
            val max: Float?,
            val decimals: Int,
        ) : Text()
    }

    /**
     * Each variant holds an options list typed to its own kind of ResponseOption, so options of
     * one kind cannot be placed in another.
     */
    sealed class Select : ConversationInput() {
        @Serializable
        data class Slider(
            override val id: Long,
            override val isMandatory: Boolean,
            val options: List<ResponseOption.Slider>,
        ) : Select()

        /**
         * Only Multiple carries min and max, both nullable; Single has no count bounds.
         */
        sealed class Image : Select() {
            @Serializable
            data class Single(
                override val id: Long,
                override val isMandatory: Boolean,
                val options: List<ResponseOption.Image>,
            ) : Image()

            @Serializable
            data class Multiple(
                override val id: Long,
                override val isMandatory: Boolean,
                val options: List<ResponseOption.Image>,
                val min: Int?,
                val max: Int?,
            ) : Image()
        }

        sealed class Text : Select() {
            /**
             * Abstract here so code handling any Select.Text can read it without matching Single
             * or Multiple, whereas isOtherEnabled is declared separately in each subclass.
             */
            abstract val otherLabel: String?

            @Serializable
            data class Single(
                override val id: Long,
                override val isMandatory: Boolean,
                val options: List<ResponseOption.Text>,
                val isOtherEnabled: Boolean,
                override val otherLabel: String?,
            ) : Text()

            @Serializable
            data class Multiple(
                override val id: Long,
                override val isMandatory: Boolean,
                val options: List<ResponseOption.Text>,
                val isOtherEnabled: Boolean,
                override val otherLabel: String?,
                val min: Int?,
                val max: Int?,
            ) : Text()
        }
    }

    @Serializable
    data class Barcode(
        override val id: Long,
        override val isMandatory: Boolean,
    ) : ConversationInput()

    /**
     * url is required while label is optional, and options use ResponseOption.Result rather than a
     * select option type.
     */
    @Serializable
    data class Web(
        override val id: Long,
        override val isMandatory: Boolean,
        val options: List<ResponseOption.Result>,
        val url: String,
        val label: String?,
    ) : ConversationInput()

    /**
     * This top-level Image is a different type from Select.Image, so code that uses both must
     * qualify the name; its fields match Video's.
     */
    @Serializable
    data class Image(
        override val id: Long,
        override val isMandatory: Boolean,
        val instructions: String?,
        val orientation: MediaOrientation,
        val isGalleryEnabled: Boolean,
    ) : ConversationInput()

    @Serializable
    data class Video(
        override val id: Long,
        override val isMandatory: Boolean,
        val instructions: String?,
        val orientation: MediaOrientation,
        val isGalleryEnabled: Boolean,
    ) : ConversationInput()

    /**
     * All three variants carry only id and isMandatory, so they are told apart only by their type.
     */
    sealed class Action : ConversationInput() {
        @Serializable
        data class Confirmation(
            override val id: Long,
            override val isMandatory: Boolean,
        ) : Action()

        @Serializable
        data class Submit(
            override val id: Long,
            override val isMandatory: Boolean,
        ) : Action()

        @Serializable
        data class Close(
            override val id: Long,
            override val isMandatory: Boolean,
        ) : Action()
    }
}
