/*
 * Converts a question's configuration fragment into the conversation prompt the app shows. The as*
 * members are checked one after another, and the first non-null one picks the prompt type through
 * an early return. The private helper maps the raw orientation string onto MediaOrientation.
 */
package com.obletix.apollo.api.converter

import com.obletix.apollo.fragment.ConfigurationFragment
import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.conversation.prompt.select.MultipleImageOption
import com.obletix.conversation.prompt.select.MultipleTextOption
import com.obletix.conversation.prompt.select.SelectOtherConfiguration
import com.obletix.conversation.prompt.select.SingleImageOption
import com.obletix.conversation.prompt.select.SingleTextOption
import com.obletix.conversation.prompt.select.SliderOption
import com.obletix.media.MediaOrientation

/**
 * The configuration decides how a question is answered. A question that is not optional is mandatory; options keep
 * the order the back end gives them; an image option's label is its url. An unknown configuration asks for nothing.
 */
fun ConfigurationFragment.toConversationPrompt(guid: String, optional: Boolean): ConversationPrompt {
    // Every prompt takes a mandatory flag rather than an optional one, so the flag is flipped once
    // here.
    val isMandatory = !optional
    asBarcodeConfiguration?.let { return ConversationPrompt.Barcode(guid, isMandatory) }
    // Text and text area configurations both become OpenText with the same min and max bounds.
    asTextConfiguration?.let { return ConversationPrompt.Text.OpenText(guid, isMandatory, it.min, it.max) }
    asTextAreaConfiguration?.let { return ConversationPrompt.Text.OpenText(guid, isMandatory, it.min, it.max) }
    asNumericConfiguration?.let {
        // A positive decimals count picks Decimal, with the bounds widened to Float; null or 0
        // decimals gives an integer Numeric prompt. Example: decimals 2, min 1, max 10 gives
        // Decimal(1.0, 10.0, 2).
        return if ((it.decimals ?: 0) > 0) {
            ConversationPrompt.Text.Decimal(guid, isMandatory, it.min?.toFloat(), it.max?.toFloat(), it.decimals)
        } else {
            ConversationPrompt.Text.Numeric(guid, isMandatory, it.min, it.max)
        }
    }
    // libraryUpload == true treats null as false, so gallery upload is allowed only when the
    // server sends true.
    asImageConfiguration?.let {
        return ConversationPrompt.Media.Image(guid, isMandatory, it.libraryUpload == true, it.orientation.toOrientation())
    }
    asVideoConfiguration?.let {
        return ConversationPrompt.Media.Video(guid, isMandatory, it.libraryUpload == true, it.orientation.toOrientation())
    }
    // Each option gets its list position as its index, so the first option the server sends is 0.
    asSingleChoiceConfiguration?.let { config ->
        return ConversationPrompt.Select.SingleText(
            guid, isMandatory, SelectOtherConfiguration(config.allowOther == true, config.otherLabel),
            config.options.mapIndexed { index, option -> SingleTextOption(index, option.value, option.label, option.selected) }
        )
    }
    asSingleImageChoiceConfiguration?.let { config ->
        return ConversationPrompt.Select.SingleImage(
            guid, isMandatory, config.options.mapIndexed { index, option -> SingleImageOption(index, option.label, option.selected) }
        )
    }
    asSliderConfiguration?.let { config ->
        return ConversationPrompt.Select.Slider(
            guid, isMandatory, config.options.mapIndexed { index, option -> SliderOption(index, option.value, option.label, option.selected) }
        )
    }
    // Multiple choice also carries min and max selection counts and each option's exclusive flag.
    asMultipleChoiceConfiguration?.let { config ->
        return ConversationPrompt.Select.MultipleText(
            guid, isMandatory, config.min, config.max, SelectOtherConfiguration(config.allowOther == true, config.otherLabel),
            config.options.mapIndexed { index, option ->
                MultipleTextOption(index, option.value, option.label, option.selected, option.exclusive)
            }
        )
    }
    asMultipleImageChoiceConfiguration?.let { config ->
        return ConversationPrompt.Select.MultipleImage(
            guid, isMandatory, config.min, config.max,
            config.options.mapIndexed { index, option -> MultipleImageOption(index, option.label, option.selected, option.exclusive) }
        )
    }
    asWebUIConfiguration?.let { return ConversationPrompt.Web(guid, isMandatory, it.url) }
    // No known configuration matched; the prompt asks for nothing but keeps the guid and mandatory
    // flag.
    return ConversationPrompt.None(guid, isMandatory)
}

/**
 * Null, or a string that matches no MediaOrientation value, falls back to ANY.
 */
private fun String?.toOrientation(): MediaOrientation =
    MediaOrientation.values().find { it.value == this } ?: MediaOrientation.ANY
