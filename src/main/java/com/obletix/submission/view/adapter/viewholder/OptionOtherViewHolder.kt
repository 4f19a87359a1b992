/*
 * Shows the free-text "other" choice of an option list: a tappable title that toggles selection
 * and, below it, the typed value. As with the other option holders, a click only reports a toggled
 * copy of the option to the caller, which must rebind to show it.
 */
package com.obletix.submission.view.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.style.TextStyles
import com.obletix.style.getStyledText
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.ui.bindView
import com.obletix.ui.gone

class OptionOtherViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val viewTitle by bindView<TextView>(this, R.id.view_option_checkbox_other_title)
    private val viewOtherValue by bindView<TextView>(this, R.id.view_option_checkbox_other_value)

    /**
     * Used when the option's label is blank. concat keeps the dimmed style span on the second
     * part, and the text is built once per holder.
     */
    private val otherOptionLabel by lazy {
        TextUtils.concat(
                itemView.context.getStyledText(R.string.survey_other),
                " - ",
                itemView.context.getStyledText(R.string.survey_other_please_specify, TextStyles.dimmed))
    }

    fun bind(option: SelectableOption, onClick: (SelectableOption) -> Unit) {
        // A disabled option gets no listener at all, so taps do nothing, unlike the holders that
        // call onClickDisabled.
        if(option.isEnabled) viewTitle.setOnClickListener { onClick(option.copy(isSelected = !option.isSelected)) }
        else viewTitle.setOnClickListener(null)

        viewTitle.isActivated = option.isSelected
        viewTitle.alpha = if(option.isEnabled) 1.0f else 0.5f
        // Passes true when there is no typed text or the option is not selected, so the value row
        // follows both conditions.
        viewOtherValue.gone(option.otherValue.isEmpty() || !option.isSelected)
        viewTitle.text = if (option.option.label.isNotBlank()) {
            option.option.label
        } else {
            otherOptionLabel
        }
        viewOtherValue.text = option.otherValue
    }

}
