/*
 * Shows achievements in a RecyclerView. ListAdapter diffs each submitted list, and a view holder
 * factory handles view types, holder creation and binding. When an item's contents change, the old
 * item goes along as the payload, so the holder can compare the new data with the previous data.
 */
package com.obletix.feature.achievements.list.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.achievement.Achievement
import com.obletix.feature.adapter.ViewHolderFactory

internal class AchievementAdapter : ListAdapter<Achievement, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<Achievement> = AchievementViewHolderFactory()

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return factory.getType(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        factory.onBindViewHolder(holder, item, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // An empty payload list, meaning a full rebind, gives null here, and so does a payload
        // that is not an Achievement.
        val payload = payloads.getOrNull(0)
        factory.onBindViewHolder(holder, item, payload as? Achievement)
    }

    private class Diff : DiffUtil.ItemCallback<Achievement>() {

        /**
         * Items count as the same row when their type matches, even if other fields differ.
         */
        override fun areItemsTheSame(oldItem: Achievement, newItem: Achievement): Boolean =
            oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: Achievement, newItem: Achievement): Boolean =
            oldItem == newItem

        /**
         * The previous achievement becomes the payload and arrives as the first element of
         * payloads in the three-argument onBindViewHolder.
         */
        override fun getChangePayload(oldItem: Achievement, newItem: Achievement): Any? =
            oldItem
    }
}
