/*
 * Wraps a UserActivityMonthView as a list row; bind takes the broad UserActivity type but forwards
 * only the month variant to the view.
 */
package com.obletix.feature.activity.list.legacy.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.legacy.R
import com.obletix.feature.activity.list.legacy.view.UserActivityMonthView
import com.obletix.ui.bindView

internal class UserActivityMonthViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    private val delegate: UserActivityMonthView by bindView(R.id.view_user_activity_month)

    fun bind(value: UserActivity) {
        // The adapter must route only UserActivityMonth items here; any other variant throws
        // IllegalArgumentException naming the value.
        if(value is UserActivity.UserActivityMonth) {
            delegate.bind(value)
        } else {
            throw IllegalArgumentException("Invalid value for bind $value")
        }
    }
}
