/*
 * Bundles the options, the submit flag and the open-other flag returned by the option models.
 */
package com.obletix.submission.view.adapter.data

data class ViewState(
    val options: List<SelectableOption>,
    val isSubmitEnabled: Boolean,
    val isOpenOther: Boolean
)
