/*
 * Binds a list of SelectableOption values to image-entry rows. set diffs the new list against the
 * current one before replacing it. Rows are matched by option id, and a row is rebound when any
 * other part of the value differs. The selection and disabled-click callbacks are handed over on
 * every bind rather than at holder creation.
 */
package com.obletix.submission.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.submission.view.adapter.viewholder.ImageOptionViewHolder
import com.obletix.ui.inflate

internal class ImageOptionListAdapter : RecyclerView.Adapter<ImageOptionViewHolder>() {
    private val mutableItems: MutableList<SelectableOption> = mutableListOf()
    /**
     * Returns the mutable backing list itself, typed as List. A caller holding it sees it change
     * on every later set.
     */
    val items: List<SelectableOption>
        get() = mutableItems

    fun set(values: List<SelectableOption>) {
        // Computed before the clear because DiffCallBack reads mutableItems directly, not a copy.
        val result = DiffUtil.calculateDiff(DiffCallBack(mutableItems, values))
        mutableItems.clear()
        mutableItems.addAll(values)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ImageOptionViewHolder, position: Int) {
        // The callbacks are passed on each bind. Reassigning onOptionSelected or onClickDisabled
        // only reaches a row the next time that row is bound.
        holder.bind(mutableItems[position], onOptionSelected, onClickDisabled)
    }

    var onOptionSelected: (SelectableOption) -> Unit = {}
    var onClickDisabled: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageOptionViewHolder =
        ImageOptionViewHolder(parent.inflate(R.layout.view_image_entry))

    override fun getItemCount(): Int = mutableItems.size

    /**
     * The id equals the position, so an option moved to another index gets a different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    private class DiffCallBack(private val oldList: List<SelectableOption>, private val newList: List<SelectableOption>) :
        DiffUtil.Callback() {
        // Matching by option.id means an option whose other fields changed is reported as a change
        // at the same position rather than as a removal plus an insertion. areContentsTheSame then
        // compares the whole SelectableOption with ==.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].option.id == newList[newItemPosition].option.id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size
    }
}
