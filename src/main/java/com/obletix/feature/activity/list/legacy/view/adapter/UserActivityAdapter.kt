/*
 * Shows a list of UserActivity entries and hands view creation and binding to
 * UserActivityViewHolderFactory, which picks a holder by the item's subtype. Clickable holders
 * push their adapter position into a shared relay, and events turns those positions back into
 * items from the current list. getPosition finds the month header for a creation time so callers
 * can scroll to it. Diff matches rows by id and redraws them when equality fails.
 */
package com.obletix.feature.activity.list.legacy.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.activity.UserActivity
import com.obletix.feature.adapter.ViewHolderFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import org.threeten.bp.OffsetDateTime

internal class UserActivityAdapter : ListAdapter<UserActivity, RecyclerView.ViewHolder>(Diff()) {
    private val eventRelay = PublishRelay.create<Int>()
    private val factory: ViewHolderFactory<UserActivity> = UserActivityViewHolderFactory(eventRelay)

    /**
     * Filtering out NO_POSITION, which a holder reports when it is no longer bound, must happen
     * before getItem, because -1 is not a valid index into the current list.
     */
    val events: Flow<UserActivity> get() = eventRelay
        .asFlow()
        .filter { it != RecyclerView.NO_POSITION }
        .map { position -> getItem(position) }

    fun getUserActivity(position: Int): UserActivity = getItem(position)

    /**
     * Linear scan that returns the first month header whose created equals the time exactly, or -1
     * if there is none. For example, with [month Jan, submission, month Feb] and Feb's time, it
     * returns 2.
     */
    fun getPosition(created: OffsetDateTime): Int {
        if (itemCount < 1) return -1
        return (0 until itemCount)
            .firstOrNull {
                isMonthHeaderAt(
                    position = it,
                    time = created
                )
            } ?: -1
    }

    // V I E W    H O L D E R

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The factory ignores its third argument, so null is passed.
        factory.onBindViewHolder(
            holder,
            getItem(position),
            null
        )
    }

    override fun getItemViewType(position: Int): Int = factory.getType(getItem(position))

    // H E L P E R    M E T H O D S

    private fun isMonthHeaderAt(position: Int, time: OffsetDateTime): Boolean {
        val activity = getItem(position)
        return activity is UserActivity.UserActivityMonth && activity.created == time
    }

    /**
     * An item with the same id but different content is rebound in place rather than removed and
     * reinserted.
     */
    private class Diff : DiffUtil.ItemCallback<UserActivity>() {
        @Suppress("DiffUtilEquals")
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: UserActivity, newItem: UserActivity) = oldItem == newItem
        override fun areItemsTheSame(oldItem: UserActivity, newItem: UserActivity) = oldItem.id == newItem.id
    }
}
