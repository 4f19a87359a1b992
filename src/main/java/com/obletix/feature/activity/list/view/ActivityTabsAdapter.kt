/*
 * Supplies UserActivityTab pages to a RecyclerView through ListAdapter, handing view type choice,
 * holder creation and binding to an ActivityTabsViewHolderFactory that shares the consumer flow.
 * Diff treats two tabs as the same item whenever they are the same subclass, so any content change
 * becomes a partial bind carrying the old tab as payload.
 */
package com.obletix.feature.activity.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.UserActivityTab
import com.obletix.feature.adapter.ViewHolderFactory
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ActivityTabsAdapter(consumer: MutableSharedFlow<Event>) : ListAdapter<UserActivityTab, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<UserActivityTab> = ActivityTabsViewHolderFactory(consumer)

    /**
     * Position must lie within the current list, or getItem throws.
     */
    fun getTab(position: Int): UserActivityTab = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = factory.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = factory.onBindViewHolder(holder, getItem(position), null)

    /**
     * Passes the first payload if it is a UserActivityTab and null otherwise; the factory still
     * renders from the current item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) = factory.onBindViewHolder(holder, getItem(position), payloads.getOrNull(0) as? UserActivityTab)

    override fun getItemViewType(position: Int): Int = factory.getType(getItem(position))

    private class Diff : DiffUtil.ItemCallback<UserActivityTab>() {
        // Identity is the subclass alone, so two Payout tabs always match and a Payout never
        // matches a History.
        override fun areItemsTheSame(oldItem: UserActivityTab, newItem: UserActivityTab): Boolean = oldItem::class == newItem::class

        override fun areContentsTheSame(oldItem: UserActivityTab, newItem: UserActivityTab): Boolean = oldItem == newItem

        // Returning the old item makes changed tabs arrive through the payload overload instead of
        // a full rebind.
        override fun getChangePayload(oldItem: UserActivityTab, newItem: UserActivityTab): Any = oldItem
    }

}
