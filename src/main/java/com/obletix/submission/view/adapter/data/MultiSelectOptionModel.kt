/*
 * Tracks which options of a multiple-choice question are selected and recomputes the state after
 * each user action. getInitialState builds the list from the saved answers and the config. Each
 * handler takes the current list, returns a changed copy and passes it through getViewState.
 * getViewState counts the selections to decide whether submitting is allowed and whether
 * unselected options stay enabled. Options listed as exclusive answers clear every other selection
 * when picked, and picking anything else clears them.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseRestrictions

class MultiSelectOptionModel(
    val answers: List<String>,
    val config: ResponseConfig
) : OptionSelectModel {
    enum class Type {
        NONE, MIN, MAX,
        MIN_MAX, EXACT
    }

    private val restrictions: ResponseRestrictions = config.restrictions
    /**
     * Computed once from min and max, so with min 2 and max 0 the type is MIN.
     */
    private val restrictionType = config.restrictions.multiple.getRestrictionType()

    override fun getInitialState(): ViewState {
        val options = config.options.map {
            SelectableOption(option = it, isSelected = answers.contains(it.id))
        }
        if (config.isOtherAllowed) {
            // An answer matching none of the options is the free-text "other" value
            val otherAnswer = answers.firstOrNull {
                config.options.none { option -> option.id == it }
            } ?: ""
            // The other entry has an empty option id, and its id comes from the typed text
            // instead; it starts selected only when such text was found.
            val other = ResponseOption(id = "", label = config.otherLabel)
            return getViewState(options + SelectableOption(other, otherAnswer.isNotEmpty(), true, otherAnswer))

        }
        return getViewState(options)
    }

    override fun onOptionSelected(option: SelectableOption, values: List<SelectableOption>): ViewState {
        return when {
            // The isSelected flag of option carries the state requested for it, and an exclusive
            // pick takes priority over everything already chosen.
            option.isSelected && isExclusiveAnswer(option) -> selectOptionUnSelectTheRest(option, values)
            option.isSelected -> selectOptionUnSelectExclusive(option, values)
            else -> unSelectOptionLeaveTheRest(option, values)
        }
    }

    override fun onOtherValue(value: String, values: List<SelectableOption>): ViewState {
        val options = values.map {
            when {
                // Typing into other selects it and clears any exclusive answer, in the same way
                // that picking a regular option does.
                it.isOther -> it.copy(isSelected = true, otherValue = value)
                isExclusiveAnswer(it) -> it.copy(isSelected = false)
                else -> it
            }
        }
        return getViewState(options)
    }

    override fun onOtherOptionSelected(isOtherSelected: Boolean, values: List<SelectableOption>): ViewState {
        val options = values.map {
            // Flips the other entry's own selection, while isOtherSelected only decides whether
            // the text field is reported open.
            if (it.isOther) it.copy(isSelected = !it.isSelected) else it
        }
        return getViewState(options, isOtherSelected)
    }

    private fun isSubmitEnabled(selectedCount: Int): Boolean = when (restrictionType) {
        Type.NONE -> !(selectedCount <= 0 && config.isMandatory)
        // With min 2, one selection fails, and zero selections pass only when the question is not
        // mandatory.
        Type.MIN -> !(selectedCount < restrictions.multiple.min && (selectedCount != 0 || config.isMandatory))
        Type.MAX -> selectedCount <= restrictions.multiple.max && !(selectedCount <= 0 && config.isMandatory)
        // A count within min..max passes; a lower count passes only on an optional question, so
        // with min 2, max 4 and not mandatory, one selection passes.
        Type.MIN_MAX -> {
            (selectedCount >= restrictions.multiple.min && selectedCount <= restrictions.multiple.max)
                    || (selectedCount <= restrictions.multiple.max && !config.isMandatory)
        }
        // Only a count equal to both bounds passes, or zero on an optional question.
        Type.EXACT -> {
            (selectedCount == restrictions.multiple.min && selectedCount == restrictions.multiple.max)
                    || (selectedCount == 0 && !config.isMandatory)
        }
    }

    /**
     * A max of 0 means no upper bound; with max 3, a count of 3 blocks further picks.
     */
    private fun isSelectionEnabled(selectedCount: Int) =
        restrictions.multiple.max == 0 || selectedCount < restrictions.multiple.max

    private fun isExclusiveAnswer(option: SelectableOption) =
        restrictions.multiple.exclusiveAnswers.contains(option.id)

    private fun selectOptionUnSelectTheRest(
        option: SelectableOption,
        values: List<SelectableOption>
    ): ViewState {
        val options = values.map { it.copy(isSelected = it.id == option.id) }
        return getViewState(options)
    }

    private fun selectOptionUnSelectExclusive(
        option: SelectableOption,
        values: List<SelectableOption>
    ): ViewState {
        val options = values.map {
            when {
                it.id == option.id -> it.copy(isSelected = true)
                isExclusiveAnswer(it) -> it.copy(isSelected = false)
                else -> it
            }
        }
        return getViewState(options)
    }

    private fun unSelectOptionLeaveTheRest(
        option: SelectableOption,
        values: List<SelectableOption>
    ): ViewState {
        val options = values.map {
            if (it.id == option.id) it.copy(isSelected = false) else it
        }
        return getViewState(options)
    }

    private fun isExcludedOptionSelected(
        values: List<SelectableOption>
    ) = values.any { it.isSelected && isExclusiveAnswer(it) }

    private fun getViewState(
        values: List<SelectableOption>,
        isOpenOther: Boolean = false
    ): ViewState {
        val selectedCount = values.count { it.isSelected }
        val isSelectionEnabled = isSelectionEnabled(selectedCount)
        // A selected exclusive answer allows submitting whatever the count rules say.
        val isSubmitEnabled = isSubmitEnabled(selectedCount) || isExcludedOptionSelected(values)
        // Once the maximum is reached only the selected options stay enabled
        val options = if (!isSelectionEnabled) {
            values.map { it.copy(isEnabled = it.isSelected) }
        } else {
            values.map { it.copy(isEnabled = true) }
        }
        return ViewState(
            options = options,
            isSubmitEnabled = isSubmitEnabled,
            isOpenOther = isOpenOther
        )
    }
}
