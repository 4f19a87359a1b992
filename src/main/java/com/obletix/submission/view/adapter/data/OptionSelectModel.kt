package com.obletix.submission.view.adapter.data

/**
 * The selection rules of a choice question: each user action on the options gives the options'
 * next state and whether the answer may be sent.
 */
interface OptionSelectModel {

    fun getInitialState(): ViewState

    fun onOptionSelected(option: SelectableOption, values: List<SelectableOption>): ViewState

    fun onOtherOptionSelected(isOtherSelected: Boolean, values: List<SelectableOption>): ViewState

    fun onOtherValue(value: String, values: List<SelectableOption>): ViewState
}
