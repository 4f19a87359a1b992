/*
 * Shows a list of strings in a RecyclerView, one row per string, inflated from the image-answer
 * entry layout. Callers replace the whole list through set. set diffs the new list against the
 * current one, so only inserted, removed or moved rows are animated and bound. Each holder gets
 * the click callback once, when it is created.
 */
package com.obletix.submission.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.viewholder.ImageAnswerViewHolder
import com.obletix.ui.inflate

internal class ImageAnswerListAdapter : RecyclerView.Adapter<ImageAnswerViewHolder>() {
    private val items: MutableList<String> = mutableListOf()

    fun set(values: List<String>) {
        // The diff has to be calculated before items is cleared, because DiffCallBack reads the
        // same list object. Clearing first would compare the new values against an empty list and
        // report every row as inserted.
        val result = DiffUtil.calculateDiff(DiffCallBack(items, values))
        items.clear()
        items.addAll(values)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ImageAnswerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * This is read only in onCreateViewHolder. Holders that already exist keep the lambda they
     * were built with, so assign it before the list is first shown.
     */
    var onItemClick: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageAnswerViewHolder {
        return ImageAnswerViewHolder(parent.inflate(R.layout.view_image_answer_entry), onItemClick)
    }

    override fun getItemCount(): Int = items.size

    private class DiffCallBack(private val oldList: List<String>, private val newList: List<String>) :
        DiffUtil.Callback() {
        /**
         * A string is its own identity, so both checks are the same comparison. An edited string
         * is reported as one removal and one insertion, never as an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size
    }
}
