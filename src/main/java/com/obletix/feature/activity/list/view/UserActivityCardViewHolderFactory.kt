/*
 * Supplies card rows to the adapter: every UserActivityCard maps to the one card layout, which
 * becomes a UserActivityCardViewHolder bound through render.
 */
package com.obletix.feature.activity.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.UserActivityCard
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.ui.inflate

internal class UserActivityCardViewHolderFactory : ViewHolderFactory<UserActivityCard> {

    /**
     * The layout id also serves as the view type that onCreateViewHolder receives.
     */
    override fun getType(entry: UserActivityCard): Int = R.layout.view_activity_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        UserActivityCardViewHolder(parent.inflate(R.layout.view_activity_card))

    /**
     * The update argument goes unused, and holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserActivityCard, update: UserActivityCard?) {
        if (holder is UserActivityCardViewHolder) holder.render(data)
    }
}
