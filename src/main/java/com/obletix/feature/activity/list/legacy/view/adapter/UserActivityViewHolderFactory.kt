/*
 * Maps each UserActivity subtype to a layout resource id, which serves as the view type and also
 * as the layout to inflate. Because of this, getType and onCreateViewHolder must list the same
 * ids. Submission and referral holders receive onClick, the adapter's relay, so they can report
 * clicked positions. Binding dispatches on the holder's class. Empty and unknown holders only log
 * their data.
 */
package com.obletix.feature.activity.list.legacy.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.legacy.R
import com.obletix.feature.activity.list.legacy.view.adapter.viewholder.UserActivityEmptyViewHolder
import com.obletix.feature.activity.list.legacy.view.adapter.viewholder.UserActivityMonthViewHolder
import com.obletix.feature.activity.list.legacy.view.adapter.viewholder.UserActivityReferralViewHolder
import com.obletix.feature.activity.list.legacy.view.adapter.viewholder.UserActivitySubmissionViewHolder
import com.obletix.feature.activity.list.legacy.view.adapter.viewholder.UserActivityUnknownViewHolder
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.log.Logger
import com.obletix.ui.inflate
import io.reactivex.functions.Consumer

internal class UserActivityViewHolderFactory(
    private val onClick: Consumer<Int>
) : ViewHolderFactory<UserActivity> {

    /**
     * Any subtype not listed here falls back to the unknown layout.
     */
    override fun getType(entry: UserActivity): Int = when (entry) {
            is UserActivity.UserActivityMonth -> R.layout.view_user_activity_month
            is UserActivity.UserActivitySubmission -> R.layout.view_user_activity_submission
            is UserActivity.UserActivityReferral -> R.layout.view_user_activity_referral
            is UserActivity.UserActivityEmpty -> R.layout.view_user_activity_empty
            else -> R.layout.view_user_activity_unknown
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unmatched viewType is still inflated as a layout, so it must be a real layout id.
        return when (viewType) {
            R.layout.view_user_activity_month -> UserActivityMonthViewHolder(parent.inflate(viewType))
            R.layout.view_user_activity_submission -> UserActivitySubmissionViewHolder(parent.inflate(viewType), onClick)
            R.layout.view_user_activity_referral -> UserActivityReferralViewHolder(parent.inflate(viewType), onClick)
            R.layout.view_user_activity_empty -> UserActivityEmptyViewHolder(parent.inflate(viewType))
            else -> UserActivityUnknownViewHolder(parent.inflate(viewType))
        }
    }

    /**
     * The activity parameter is unused here, and the adapter always passes null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserActivity, activity: UserActivity?) {
        return when (holder) {
            is UserActivityMonthViewHolder -> holder.bind(data)
            is UserActivitySubmissionViewHolder -> holder.bind(data)
            is UserActivityReferralViewHolder -> holder.bind(data)
            is UserActivityEmptyViewHolder -> Logger.d("Empty month binding value $data")
            is UserActivityUnknownViewHolder -> Logger.d("Unknown viewholder binding value $data")
            else -> throw IllegalArgumentException("Holder does not support data for binding $holder $data")
        }

    }
}
