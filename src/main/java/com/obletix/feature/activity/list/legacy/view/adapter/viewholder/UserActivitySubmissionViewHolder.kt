/*
 * Wraps a UserActivitySubmissionView as a list row; its callback is set up once at construction
 * and reports the adapter position, while bind accepts only submission items.
 */
package com.obletix.feature.activity.list.legacy.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.legacy.R
import com.obletix.feature.activity.list.legacy.view.UserActivitySubmissionView
import com.obletix.ui.bindView
import io.reactivex.functions.Consumer

internal class UserActivitySubmissionViewHolder(
    view: View,
    onClick: Consumer<Int>
) : RecyclerView.ViewHolder(view) {
    private val delegate: UserActivitySubmissionView by bindView(R.id.view_user_activity_submission)

    init {
        // Reused across rebinds, so it holds no bound item; it reads adapterPosition when invoked,
        // which can be NO_POSITION (-1).
        this.delegate.onCreate {
            onClick.accept(adapterPosition)
        }
    }

    fun bind(value: UserActivity) {
        if(value is UserActivity.UserActivitySubmission) {
            delegate.bind(value)
        } else {
            throw IllegalArgumentException("Invalid value for bind $value")
        }
    }
}
