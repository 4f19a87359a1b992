package com.obletix.feature.conversation.domain.prompt.select

import com.obletix.conversation.prompt.select.SelectOtherConfiguration

data class SelectTextOptionRender(val key: String, val label: String, val isSelected: Boolean, val isEnabled: Boolean)

data class SingleImageOptionRender(val url: String, val isSelected: Boolean, val isEnabled: Boolean)

data class MultipleImageOptionRender(val url: String, val isSelected: Boolean, val isEnabled: Boolean)

data class SliderOptionRender(val key: String, val label: String, val isSelected: Boolean)

/**
 * The "other" choice of a select prompt: its label, the text typed so far and whether its editor is open.
 */
data class SelectOtherRender(
    val label: String?,
    val value: String?,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isInEditMode: Boolean
)

/**
 * Null where the prompt offers no "other" choice.
 */
fun SelectOtherConfiguration.toSelectOtherRender(
    otherValue: String?,
    isSelected: Boolean,
    isEnabled: Boolean,
    isInOtherEditMode: Boolean
): SelectOtherRender? = if (!isAvailable) null else SelectOtherRender(
    label = label,
    value = otherValue,
    isSelected = isSelected,
    isEnabled = isEnabled,
    isInEditMode = isInOtherEditMode
)
