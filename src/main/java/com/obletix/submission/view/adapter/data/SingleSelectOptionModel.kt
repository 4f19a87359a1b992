/*
 * Tracks the selection of a single-choice question. getInitialState marks the option whose id
 * equals the saved answer. When other is allowed, a saved answer matching no option id is shown as
 * the other entry's text. Each handler maps the current list and passes it to getViewState, which
 * allows submitting when any entry is selected or the question is optional.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption

class SingleSelectOptionModel(
    private val answer: String?,
    private val config: ResponseConfig
) : OptionSelectModel {

    override fun getInitialState(): ViewState {
        val options = config.options.map {
            SelectableOption(option = it, isSelected = it.id == answer)
        }

        if (config.isOtherAllowed) {
            // The other entry is expanded only when an answer exists and no option id equals it.
            val isExpanded = options.any { it.id == answer }.let { !it } && answer != null
            val other = ResponseOption(id = "", label = config.otherLabel)
            return getViewState(options + SelectableOption(other, isExpanded, true, answer ?: ""))
        }

        return getViewState(options)
    }

    override fun onOptionSelected(
        option: SelectableOption,
        values: List<SelectableOption>
    ): ViewState {
        val options = values.map {
            // Only the matching entry keeps the requested state and all others are cleared, so the
            // same call can also deselect it.
            val isSelected = if (it.id == option.id) option.isSelected else false
            it.copy(isSelected = isSelected)
        }
        return getViewState(options)
    }

    override fun onOtherOptionSelected(
        isOtherSelected: Boolean,
        values: List<SelectableOption>
    ): ViewState {
        val options = values.map {
            // Choosing or dismissing other clears every regular option.
            val isSelected = if (it.isOther) isOtherSelected else false
            it.copy(isSelected = isSelected)
        }
        return getViewState(options, isOtherSelected)
    }

    override fun onOtherValue(
        value: String,
        values: List<SelectableOption>
    ): ViewState {
        val options = values.map {
            // Entering text selects other and leaves the regular options unchanged.
            if (it.isOther) it.copy(otherValue = value, isSelected = true) else it
        }
        return getViewState(options)
    }

    private fun getViewState(
        values: List<SelectableOption>,
        isOpenOther: Boolean = false
    ): ViewState {
        val isSelected = values.any { it.isSelected }
        val isSubmitEnabled = isSelected || !config.isMandatory
        return ViewState(
            options = values,
            isSubmitEnabled = isSubmitEnabled,
            isOpenOther = isOpenOther
        )
    }
}
