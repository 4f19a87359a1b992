/*
 * Maps each UserActivityHistoryEntry variant to a layout and a view holder for the history list.
 * getType returns the layout id as the view type, and onCreateViewHolder inflates that layout into
 * the matching holder. onBindViewHolder then passes section labels and entry cards to the holders
 * that render them.
 */
package com.obletix.feature.activity.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.UserActivityHistoryEntry
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.ui.inflate

internal class UserActivityHistoryEntryViewHolderFactory : ViewHolderFactory<UserActivityHistoryEntry> {

    override fun getType(entry: UserActivityHistoryEntry): Int = when (entry) {
        UserActivityHistoryEntry.Header -> R.layout.view_activity_history_header
        is UserActivityHistoryEntry.SectionHeader -> R.layout.view_activity_history_section
        is UserActivityHistoryEntry.EmptySection -> R.layout.view_activity_history_empty
        is UserActivityHistoryEntry.Entry -> R.layout.view_activity_history_entry
    }

    /**
     * Header and EmptySection use StaticViewHolder, which onBindViewHolder never binds. Any view
     * type not listed here falls back to the unknown layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.view_activity_history_header -> StaticViewHolder(parent.inflate(R.layout.view_activity_history_header))
        R.layout.view_activity_history_section -> UserActivityHistorySectionViewHolder(parent.inflate(R.layout.view_activity_history_section))
        R.layout.view_activity_history_empty -> StaticViewHolder(parent.inflate(R.layout.view_activity_history_empty))
        R.layout.view_activity_history_entry -> UserActivityHistoryEntryViewHolder(parent.inflate(R.layout.view_activity_history_entry))
        else -> StaticViewHolder(parent.inflate(R.layout.view_activity_unknown))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: UserActivityHistoryEntry,
        update: UserActivityHistoryEntry?
    ) {
        // The safe casts skip binding when the holder and the data disagree, so a mismatched pair
        // leaves the row as it was instead of throwing.
        if (holder is UserActivityHistorySectionViewHolder) {
            (data as? UserActivityHistoryEntry.SectionHeader)?.let { holder.render(it.label) }
        } else if (holder is UserActivityHistoryEntryViewHolder) {
            (data as? UserActivityHistoryEntry.Entry)?.let { holder.render(it.card) }
        }
    }
}
