/*
 * Describes every prompt kind that the conversation screen can draw, as one data class per kind,
 * with media and select kinds grouped under their own sealed parents. Every kind exposes id,
 * isActive and isMandatory through the abstract members, so code can read them from any
 * PromptRender without a when. Each kind then adds what it draws. All kinds except Barcode, Web
 * and None also carry isVisible.
 */
package com.obletix.feature.conversation.domain.prompt

import com.obletix.feature.conversation.domain.prompt.select.MultipleImageOptionRender
import com.obletix.feature.conversation.domain.prompt.select.SelectOtherRender
import com.obletix.feature.conversation.domain.prompt.select.SelectTextOptionRender
import com.obletix.feature.conversation.domain.prompt.select.SingleImageOptionRender
import com.obletix.feature.conversation.domain.prompt.select.SliderOptionRender
import com.obletix.feature.conversation.domain.prompt.text.TextPromptType

/**
 * What the screen draws for the prompt being answered; isActive while its answer is sent.
 */
sealed class PromptRender {
    /**
     * These are abstract so that each data class's own constructor field backs them, which keeps
     * them in equals, copy and toString.
     */
    abstract val id: String
    abstract val isActive: Boolean
    abstract val isMandatory: Boolean

    data class Barcode(override val id: String, override val isActive: Boolean, override val isMandatory: Boolean) :
        PromptRender()

    data class Web(
        override val id: String,
        override val isActive: Boolean,
        override val isMandatory: Boolean,
        val url: String
    ) : PromptRender()

    data class None(override val id: String, override val isActive: Boolean, override val isMandatory: Boolean) :
        PromptRender()

    /**
     * value is nullable, so an empty prompt and an empty string typed so far are two different
     * states.
     */
    data class Text(
        override val id: String,
        override val isActive: Boolean,
        val isVisible: Boolean,
        override val isMandatory: Boolean,
        val type: TextPromptType,
        val value: String?
    ) : PromptRender()

    /**
     * Image and Video have identical fields. isGalleryEnabled says whether picking from the
     * gallery is offered, and url stays null until media is given.
     */
    sealed class Media : PromptRender() {
        data class Image(
            override val id: String,
            override val isActive: Boolean,
            val isVisible: Boolean,
            override val isMandatory: Boolean,
            val isGalleryEnabled: Boolean,
            val url: String?
        ) : Media()

        data class Video(
            override val id: String,
            override val isActive: Boolean,
            val isVisible: Boolean,
            override val isMandatory: Boolean,
            val isGalleryEnabled: Boolean,
            val url: String?
        ) : Media()
    }

    /**
     * Only the two text kinds carry an "other" render, which is null where the prompt offers no
     * other choice. The image and slider kinds list only their options.
     */
    sealed class Select : PromptRender() {
        data class SingleText(
            override val id: String,
            override val isActive: Boolean,
            val isVisible: Boolean,
            override val isMandatory: Boolean,
            val other: SelectOtherRender?,
            val options: List<SelectTextOptionRender>
        ) : Select()

        /**
         * Only the multiple kinds carry min and max, and either may be null.
         */
        data class MultipleText(
            override val id: String,
            override val isActive: Boolean,
            val isVisible: Boolean,
            override val isMandatory: Boolean,
            val min: Int?,
            val max: Int?,
            val other: SelectOtherRender?,
            val options: List<SelectTextOptionRender>
        ) : Select()

        data class SingleImage(
            override val id: String,
            override val isActive: Boolean,
            val isVisible: Boolean,
            override val isMandatory: Boolean,
            val options: List<SingleImageOptionRender>
        ) : Select()

        data class MultipleImage(
            override val id: String,
            override val isActive: Boolean,
            val isVisible: Boolean,
            override val isMandatory: Boolean,
            val min: Int?,
            val max: Int?,
            val options: List<MultipleImageOptionRender>
        ) : Select()

        /**
         * Slider options carry no isEnabled, unlike the options of the other select kinds.
         */
        data class Slider(
            override val id: String,
            override val isActive: Boolean,
            val isVisible: Boolean,
            override val isMandatory: Boolean,
            val options: List<SliderOptionRender>
        ) : Select()
    }
}
