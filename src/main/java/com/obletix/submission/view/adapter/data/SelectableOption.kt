package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseOption

/**
 * For "other", the id follows the typed text, so it changes on every edit and is "" before typing.
 */
data class SelectableOption(
    val option: ResponseOption,
    val isSelected: Boolean = false,
    val isOther: Boolean = false,
    val otherValue: String = "",
    val isEnabled: Boolean = true
) {
    // The "other" option is identified by its typed value
    val id: String
        get() = if (isOther) otherValue else option.id
}
