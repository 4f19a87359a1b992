/*
 * Models the kinds of prompt a conversation can show as one closed hierarchy: free text, decimal
 * and whole-number entry, option selection, image and video capture, a web page, barcode scanning
 * and a prompt with no settings of its own. Each leaf is a data class that carries the shared id
 * and isMandatory plus its own settings. Code that handles prompts can therefore use an exhaustive
 * when over the sealed types. Because the root and the nested sealed classes are @Serializable,
 * kotlinx.serialization encodes any leaf polymorphically and rebuilds the right subclass on
 * decoding.
 */
package com.obletix.conversation.prompt

import com.obletix.conversation.prompt.select.MultipleImageOption
import com.obletix.conversation.prompt.select.MultipleTextOption
import com.obletix.conversation.prompt.select.SelectOtherConfiguration
import com.obletix.conversation.prompt.select.SingleImageOption
import com.obletix.conversation.prompt.select.SingleTextOption
import com.obletix.conversation.prompt.select.SliderOption
import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

@Serializable
sealed class ConversationPrompt {
    /**
     * Each leaf declares id and isMandatory as constructor properties without defaults, so both
     * must be present when decoding.
     */
    abstract val id: String
    abstract val isMandatory: Boolean

    @Serializable
    sealed class Text : ConversationPrompt() {
        /**
         * min and max have no default, so under default Json settings input missing these keys
         * fails to decode, though an explicit null is accepted.
         */
        @Serializable
        data class OpenText(
            override val id: String,
            override val isMandatory: Boolean,
            val min: Int?,
            val max: Int?
        ) : Text()

        @Serializable
        data class Decimal(
            override val id: String,
            override val isMandatory: Boolean,
            val min: Float?,
            val max: Float?,
            val decimals: Int?
        ) : Text()

        @Serializable
        data class Numeric(
            override val id: String,
            override val isMandatory: Boolean,
            val min: Int?,
            val max: Int?
        ) : Text()
    }

    @Serializable
    sealed class Select : ConversationPrompt() {
        @Serializable
        data class SingleText(
            override val id: String,
            override val isMandatory: Boolean,
            val other: SelectOtherConfiguration,
            val options: List<SingleTextOption>
        ) : Select()

        /**
         * Unlike OpenText, min and max default to null here, so both keys may be left out of the
         * input, and a null value is left out when encoding with default Json settings.
         */
        @Serializable
        data class MultipleText(
            override val id: String,
            override val isMandatory: Boolean,
            val min: Int? = null,
            val max: Int? = null,
            val other: SelectOtherConfiguration,
            val options: List<MultipleTextOption>
        ) : Select()

        @Serializable
        data class SingleImage(
            override val id: String,
            override val isMandatory: Boolean,
            val options: List<SingleImageOption>
        ) : Select()

        @Serializable
        data class MultipleImage(
            override val id: String,
            override val isMandatory: Boolean,
            val min: Int? = null,
            val max: Int? = null,
            val options: List<MultipleImageOption>
        ) : Select()

        @Serializable
        data class Slider(
            override val id: String,
            override val isMandatory: Boolean,
            val options: List<SliderOption>
        ) : Select()
    }

    @Serializable
    sealed class Media : ConversationPrompt() {
        /**
         * Image and Video have identical fields, so only the class discriminator tells a photo
         * prompt from a video prompt.
         */
        @Serializable
        data class Image(
            override val id: String,
            override val isMandatory: Boolean,
            val isGalleryEnabled: Boolean,
            val orientation: MediaOrientation
        ) : Media()

        @Serializable
        data class Video(
            override val id: String,
            override val isMandatory: Boolean,
            val isGalleryEnabled: Boolean,
            val orientation: MediaOrientation
        ) : Media()
    }

    /**
     * url is kept as a plain String; nothing in this type checks its format.
     */
    @Serializable
    data class Web(override val id: String, override val isMandatory: Boolean, val url: String) : ConversationPrompt()

    @Serializable
    data class Barcode(override val id: String, override val isMandatory: Boolean): ConversationPrompt()

    @Serializable
    data class None(override val id: String, override val isMandatory: Boolean): ConversationPrompt()
}
