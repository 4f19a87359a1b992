/*
 * A RecyclerView adapter for a plain list of activity cards. Creating, binding and typing each
 * view is left to a ViewHolderFactory. Diffing matches cards by id and compares contents by
 * equality, and a changed card sends its old value as the payload for the bind call.
 */
package com.obletix.feature.activity.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.activity.list.domain.UserActivityCard
import com.obletix.feature.adapter.ViewHolderFactory

internal class ActivityPayoutAdapter : ListAdapter<UserActivityCard, RecyclerView.ViewHolder>(Diff) {

  private val factory: ViewHolderFactory<UserActivityCard> = UserActivityCardViewHolderFactory()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      factory.onCreateViewHolder(parent, viewType)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    factory.onBindViewHolder(holder, item, null)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    val item = getItem(position)
    // Only the first payload counts. If it is missing or of another type, the factory is passed
    // null and does a full bind.
    val change = payloads.getOrNull(0) as? UserActivityCard
    factory.onBindViewHolder(holder, item, change)
  }

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return factory.getType(item)
  }

  companion object {
    private val Diff = object : DiffUtil.ItemCallback<UserActivityCard>() {
      override fun areItemsTheSame(oldItem: UserActivityCard, newItem: UserActivityCard): Boolean =
          oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: UserActivityCard, newItem: UserActivityCard): Boolean =
          oldItem == newItem

      // The previous card is passed on so the factory can tell what changed.
      override fun getChangePayload(oldItem: UserActivityCard, newItem: UserActivityCard): Any = oldItem
    }
  }
}
