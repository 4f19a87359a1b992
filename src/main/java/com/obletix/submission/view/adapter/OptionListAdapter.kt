/*
 * Renders SelectableOption rows through ListAdapter, which diffs each submitted list off the main
 * thread and exposes the applied result as currentList. Each row is either a plain checkbox or an
 * "other" checkbox, chosen per item by isOther. The row's layout id serves as its view type and is
 * turned back into a holder in onCreateViewHolder. Plain rows receive onOptionSelected and
 * onClickDisabled, "other" rows only onOtherSelected, and all are passed at bind time.
 */
package com.obletix.submission.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.submission.view.adapter.viewholder.OptionOtherViewHolder
import com.obletix.submission.view.adapter.viewholder.OptionViewHolder
import com.obletix.ui.inflate

internal class OptionListAdapter : ListAdapter<SelectableOption, RecyclerView.ViewHolder>(Diff()) {
    /**
     * Reflects the last list whose diff has been applied. Right after submitList it may still
     * return the previous list.
     */
    val items: List<SelectableOption>
        get() = currentList

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Callbacks are read on every bind, so reassigning them affects rows as they are next
        // bound.
        if(holder is OptionViewHolder) holder.bind(getItem(position), onOptionSelected, onClickDisabled)
        else if(holder is OptionOtherViewHolder) holder.bind(getItem(position), onOtherSelected)
    }

    var onOptionSelected: (SelectableOption) -> Unit = {}
    var onOtherSelected: (SelectableOption) -> Unit = {}
    var onClickDisabled: () -> Unit = {}

    // View types are the layout ids of the row layouts
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if(viewType == R.layout.view_option_checkbox_other) OptionOtherViewHolder(parent.inflate(viewType))
        else OptionViewHolder(parent.inflate(R.layout.view_option_checkbox))

    /**
     * For example, an option with isOther set returns the view_option_checkbox_other layout id.
     * onCreateViewHolder checks for that exact id and builds an OptionOtherViewHolder; any other
     * value gets a plain OptionViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val option = getItem(position)
        return if(option.isOther) R.layout.view_option_checkbox_other
        else R.layout.view_option_checkbox
    }

    private class Diff : DiffUtil.ItemCallback<SelectableOption>() {
        override fun areItemsTheSame(oldItem: SelectableOption, newItem: SelectableOption): Boolean =
            oldItem.id == newItem.id || (oldItem.isOther && newItem.isOther)

        override fun areContentsTheSame(oldItem: SelectableOption, newItem: SelectableOption): Boolean =
            oldItem == newItem

        /**
         * A non-null payload lets the item animator keep the same holder for a change. The payload
         * itself is not read, because onBindViewHolder rebinds the whole row.
         */
        override fun getChangePayload(oldItem: SelectableOption, newItem: SelectableOption) = oldItem
    }
}
