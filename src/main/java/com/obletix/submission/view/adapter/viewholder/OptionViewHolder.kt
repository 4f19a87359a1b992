/*
 * Binds a plain text option: the title shows the label, its activated state mirrors selection, and
 * disabled options are dimmed.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.ui.bindView

class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val viewTitle by bindView<TextView>(this, R.id.view_option_checkbox_title)

  fun bind(option: SelectableOption, onClick: (SelectableOption) -> Unit, onClickDisabled: () -> Unit) {
    // The enabled check runs inside the listener against the option captured at bind, so a changed
    // isEnabled takes effect only after a rebind.
    viewTitle.setOnClickListener {
      if(option.isEnabled) onClick(option.copy(isSelected = !option.isSelected))
      else onClickDisabled()
    }
    viewTitle.isActivated = option.isSelected
    viewTitle.text = option.option.label
    viewTitle.alpha = if(option.isEnabled) 1.0f else 0.5f
  }

}
