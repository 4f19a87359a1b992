/*
 * Uses each UserActivityTab subclass's layout resource as its view type, inflates the matching
 * holder for that type, and routes each bind to the holder's render method. Every tab holder
 * receives the same event flow, so all of them report to one consumer.
 */
package com.obletix.feature.activity.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.UserActivityTab
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.ui.inflate
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ActivityTabsViewHolderFactory(private val consumer: MutableSharedFlow<Event>) : ViewHolderFactory<UserActivityTab> {

    /**
     * This when expression has no else branch, so a new tab subtype fails to compile until a
     * layout is mapped here.
     */
    override fun getType(entry: UserActivityTab): Int = when (entry) {
        is UserActivityTab.Payout -> R.layout.view_activity_payout_list
        is UserActivityTab.History -> R.layout.view_activity_history_list
    }

    /**
     * Any view type other than the two layouts falls back to an inert StaticViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.view_activity_payout_list -> ActivityPayoutTabViewHolder(parent.inflate(viewType), consumer)
        R.layout.view_activity_history_list -> ActivityHistoryTabViewHolder(parent.inflate(viewType), consumer)
        else -> StaticViewHolder(parent.inflate(R.layout.view_activity_unknown))
    }

    /**
     * Data of the wrong subtype for a holder is skipped, other holders are never bound, and the
     * tab argument goes unused.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserActivityTab, tab: UserActivityTab?) {
        when (holder) {
            is ActivityPayoutTabViewHolder -> (data as? UserActivityTab.Payout)?.let { holder.render(it) }
            is ActivityHistoryTabViewHolder -> (data as? UserActivityTab.History)?.let { holder.render(it) }
        }
    }

}
