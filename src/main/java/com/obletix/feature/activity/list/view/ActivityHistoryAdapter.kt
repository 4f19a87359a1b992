/*
 * Shows the activity history as a RecyclerView list of entries of four kinds: the top header,
 * section headers, empty-section placeholders and activity cards. View creation, binding and view
 * types are all handed to a ViewHolderFactory. When the list is diffed, an entry that changed
 * carries its old value as the payload, and that old value reaches the factory's bind call.
 */
package com.obletix.feature.activity.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.domain.UserActivityHistoryEntry
import com.obletix.feature.adapter.ViewHolderFactory

internal class ActivityHistoryAdapter : ListAdapter<UserActivityHistoryEntry, RecyclerView.ViewHolder>(Diff) {

  private val factory: ViewHolderFactory<UserActivityHistoryEntry> = UserActivityHistoryEntryViewHolderFactory()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      factory.onCreateViewHolder(parent, viewType)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    factory.onBindViewHolder(holder, item, null)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    val item = getItem(position)
    // Only the first payload is read. With no payload (a full rebind), or one of another type, the
    // factory gets null in place of the previous entry.
    val change = payloads.getOrNull(0) as? UserActivityHistoryEntry
    factory.onBindViewHolder(holder, item, change)
  }

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return factory.getType(item)
  }

  companion object {
    private val Diff = object : DiffUtil.ItemCallback<UserActivityHistoryEntry>() {
      // Any Header matches any other Header. Section headers and placeholders match by label, and
      // card entries match by card id. If the entry's kind changes, it always counts as a
      // different item.
      override fun areItemsTheSame(oldItem: UserActivityHistoryEntry, newItem: UserActivityHistoryEntry): Boolean =
          when (oldItem) {
            is UserActivityHistoryEntry.Header -> newItem is UserActivityHistoryEntry.Header
            is UserActivityHistoryEntry.EmptySection -> newItem is UserActivityHistoryEntry.EmptySection &&
                oldItem.label == newItem.label
            is UserActivityHistoryEntry.SectionHeader -> newItem is UserActivityHistoryEntry.SectionHeader &&
                oldItem.label == newItem.label
            is UserActivityHistoryEntry.Entry -> newItem is UserActivityHistoryEntry.Entry &&
                oldItem.card.id == newItem.card.id
          }

      override fun areContentsTheSame(oldItem: UserActivityHistoryEntry, newItem: UserActivityHistoryEntry): Boolean =
          oldItem == newItem

      // Hands over the old entry so the three-argument onBindViewHolder can compare it with the
      // new one.
      override fun getChangePayload(
          oldItem: UserActivityHistoryEntry,
          newItem: UserActivityHistoryEntry
      ): Any = oldItem
    }
  }
}
