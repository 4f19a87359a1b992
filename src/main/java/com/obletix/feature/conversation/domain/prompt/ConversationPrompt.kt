/*
 * Turns each ConversationPrompt variant into its PromptRender counterpart by joining the prompt's
 * own definition with caller-supplied isActive and isVisible flags and the current answer value;
 * the text selects also read PromptState for the "other" entry. Select variants sort their options
 * by index before mapping them, and mark an option selected by matching its url or key against the
 * stored answer. Both multiple-select variants call isAtMax once, up front, and use the result to
 * decide which of their unselected options stay enabled. Prompts with no answer type (Barcode,
 * Web, None) copy only identity, mandatory flag and, for Web, the url.
 */
package com.obletix.feature.conversation.domain.prompt

import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.feature.conversation.domain.answer.ConversationAnswerValue
import com.obletix.feature.conversation.domain.prompt.select.MultipleImageOptionRender
import com.obletix.feature.conversation.domain.prompt.select.SelectTextOptionRender
import com.obletix.feature.conversation.domain.prompt.select.SingleImageOptionRender
import com.obletix.feature.conversation.domain.prompt.select.SliderOptionRender
import com.obletix.feature.conversation.domain.prompt.select.toSelectOtherRender
import com.obletix.feature.conversation.domain.prompt.text.TextPromptType

public fun ConversationPrompt.Barcode.toRender(isActive: Boolean): PromptRender.Barcode = PromptRender.Barcode(
    id = id,
    isActive = isActive,
    isMandatory = isMandatory
)

public fun ConversationPrompt.Web.toRender(isActive: Boolean): PromptRender.Web = PromptRender.Web(
    id = id,
    isActive = isActive,
    isMandatory = isMandatory,
    url = url
)

public fun ConversationPrompt.None.toRender(isActive: Boolean): PromptRender.None = PromptRender.None(
    id = id,
    isActive = isActive,
    isMandatory = isMandatory
)

public fun ConversationPrompt.Text.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    value: ConversationAnswerValue.Text?
): PromptRender.Text = PromptRender.Text(
    id = id,
    isActive = isActive,
    isVisible = isVisible,
    isMandatory = isMandatory,
    type = when (this) {
        is ConversationPrompt.Text.Decimal -> TextPromptType.Decimal
        is ConversationPrompt.Text.Numeric -> TextPromptType.Numeric
        is ConversationPrompt.Text.OpenText -> TextPromptType.OpenText
    },
    value = value?.answer
)

public fun ConversationPrompt.Media.Image.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    value: ConversationAnswerValue.Media.Image?
): PromptRender.Media.Image = PromptRender.Media.Image(
    id = id,
    isActive = isActive,
    isVisible = isVisible,
    isMandatory = isMandatory,
    isGalleryEnabled = isGalleryEnabled,
    url = value?.url
)

public fun ConversationPrompt.Media.Video.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    value: ConversationAnswerValue.Media.Video?
): PromptRender.Media.Video = PromptRender.Media.Video(
    id = id,
    isActive = isActive,
    isVisible = isVisible,
    isMandatory = isMandatory,
    isGalleryEnabled = isGalleryEnabled,
    url = value?.url
)

public fun ConversationPrompt.Select.MultipleImage.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    value: ConversationAnswerValue.Select.Multiple?
): PromptRender.Select.MultipleImage {
    // A null value or null selected list yields false, so nothing is limited before the first
    // answer exists; a non-null other counts as one extra selection toward max.
    val isAtMax = value?.selected?.isAtMax(
        max = max,
        hasOther = value.other != null
    ) ?: false
    return PromptRender.Select.MultipleImage(
        id = id,
        isActive = isActive,
        isVisible = isVisible,
        isMandatory = isMandatory,
        min = min,
        max = max,
        options = options
            .sortedBy { option ->
                option.index
            }
            .map { option ->
                val isSelected = value?.selected?.contains(option.url) == true
                MultipleImageOptionRender(
                    url = option.url,
                    isSelected = isSelected,
                    isEnabled = when {
                        // Branch order matters: isActive true disables every option first;
                        // otherwise an option already selected or marked exclusive stays enabled
                        // even at the limit, and only the remaining options are disabled once
                        // isAtMax holds.
                        isActive -> false
                        isSelected -> true
                        option.isExclusive -> true
                        isAtMax -> false
                        else -> true
                    }
                )
            }
    )
}

public fun ConversationPrompt.Select.MultipleText.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    state: PromptState,
    value: ConversationAnswerValue.Select.Multiple?
): PromptRender.Select.MultipleText {
    // Same limit rule as the image variant, so a typed "other" answer uses up one of the max
    // slots.
    val isAtMax = value?.selected?.isAtMax(
        max = max,
        hasOther = value.other != null
    ) ?: false
    // The other entry counts as selected while it is being edited, even before any other text is
    // stored in the answer.
    val isOtherSelected = value?.other != null || state.isInOtherEditMode
    return PromptRender.Select.MultipleText(
        id = id,
        isActive = isActive,
        isVisible = isVisible,
        isMandatory = isMandatory,
        min = min,
        max = max,
        other = other.toSelectOtherRender(
            otherValue = state.otherValue,
            isSelected = isOtherSelected,
            isEnabled = when {
                isActive -> false
                // At the limit, other stays enabled when it is already selected, and is disabled
                // only when it would add a new selection.
                isAtMax && !isOtherSelected -> false
                else -> true
            },
            isInOtherEditMode = state.isInOtherEditMode
        ),
        options = options
            .sortedBy { option ->
                option.index
            }
            .map { option ->
                val isSelected = value?.selected?.contains(option.key) == true
                SelectTextOptionRender(
                    key = option.key,
                    label = option.label,
                    isSelected = isSelected,
                    isEnabled = when {
                        isActive -> false
                        isSelected -> true
                        option.isExclusive -> true
                        isAtMax -> false
                        else -> true
                    }
                )
            }
    )
}

public fun ConversationPrompt.Select.SingleImage.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    value: ConversationAnswerValue.Select.Single?
): PromptRender.Select.SingleImage = PromptRender.Select.SingleImage(
    id = id,
    isActive = isActive,
    isVisible = isVisible,
    isMandatory = isMandatory,
    options = options
        .sortedBy { option ->
            option.index
        }
        .map { option ->
            SingleImageOptionRender(
                url = option.url,
                isSelected = option.url == value?.selected,
                isEnabled = !isActive
            )
        }
)

public fun ConversationPrompt.Select.SingleText.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    state: PromptState,
    value: ConversationAnswerValue.Select.Single?
): PromptRender.Select.SingleText {
    val isOtherSelected = value?.other != null || state.isInOtherEditMode
    return PromptRender.Select.SingleText(
        id = id,
        isActive = isActive,
        isVisible = isVisible,
        isMandatory = isMandatory,
        other = other.toSelectOtherRender(
            otherValue = state.otherValue,
            isSelected = isOtherSelected,
            isEnabled = !isActive,
            isInOtherEditMode = state.isInOtherEditMode
        ),
        options = options
            .sortedBy { option ->
                option.index
            }
            .map { option ->
                SelectTextOptionRender(
                    key = option.key,
                    label = option.label,
                    isSelected = option.key == value?.selected,
                    isEnabled = !isActive
                )
            }
    )
}

public fun ConversationPrompt.Select.Slider.toRender(
    isActive: Boolean,
    isVisible: Boolean,
    value: ConversationAnswerValue.Select.Slider?
): PromptRender.Select.Slider {
    // A stored answer takes precedence; without one, the first option flagged isSelected in the
    // definition becomes the default. The find runs before sorting, so "first" means declaration
    // order, not index order. If neither exists, no option is selected.
    val selected: String? = value?.selected ?: options.find {
        it.isSelected
    }?.key
    return PromptRender.Select.Slider(
        id = id,
        isActive = isActive,
        isVisible = isVisible,
        isMandatory = isMandatory,
        options = options
            .sortedBy { option ->
                option.index
            }
            .map { option ->
                SliderOptionRender(
                    key = option.key,
                    label = option.label,
                    isSelected = option.key == selected
                )
            }
    )
}

/**
 * Counts stored selections plus one for other and compares against max, e.g. two selected, other
 * present, max 3 gives 2 + 1 >= 3, true.
 */
private fun List<Any>.isAtMax(
    max: Int?,
    hasOther: Boolean
): Boolean = when {
    // An empty list returns false even when other is present, so max 1 with only an other answer
    // is not treated as full; a null max means no limit.
    isEmpty() -> false
    max == null -> false
    else -> this.size + (if (hasOther) 1 else 0) >= max
}
