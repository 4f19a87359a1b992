/*
 * Shows poll answers as buttons and keeps at most one of them selected. A tap reaches toggle
 * through the factory callback. Toggle reports the intended state as a FeedCardEvent, then
 * rebuilds and resubmits the list with the new selection. Each submitList call tells
 * onSelectionChanged whether any answer is selected.
 */
package com.obletix.feature.feed.view.feed.poll.answer

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer
import io.reactivex.functions.Consumer

internal class PollAnswerAdapter(
  private val events: Consumer<FeedCardEvent>,
  private val onSelectionChanged: (Boolean) -> Unit
) : ListAdapter<PollAnswer, RecyclerView.ViewHolder>(Diff()) {
  private val factory: ViewHolderFactory<PollAnswer> = PollAnswerViewHolderFactory {
    getItem(it).toggle()
  }

  /**
   * Null when no answer is selected.
   */
  fun getSelectedItem(): PollAnswer? = currentList.firstOrNull { it.isSelected }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder = factory.onCreateViewHolder(parent, viewType)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    factory.onBindViewHolder(holder, getItem(position), null)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    // The payload is the old item from Diff.getChangePayload, so a rebind sees both the previous
    // and the current answer; any other payload binds as null.
    factory.onBindViewHolder(holder, getItem(position), payloads.getOrNull(0) as? PollAnswer)
  }

  override fun submitList(list: List<PollAnswer>?) {
    super.submitList(list)
    // Reads the submitted list, not currentList, which the asynchronous diff may not have updated
    // yet.
    onSelectionChanged(list?.any { it.isSelected } ?: false)
  }

  private fun PollAnswer.toggle() {
    events.accept(FeedCardEvent.Poll.ToggleOption(
      answer = label,
      isSelected = !isSelected
    ))
    val result = currentList.map {
      // Here id is the tapped answer's id. With A selected and B tapped, A becomes false and B
      // true; tapping the already selected A clears every answer.
      val isSelected = if (id == it.id && !it.isSelected) {
        true
      } else {
        false
      }
      it.copy(isSelected =  isSelected)
    }
    submitList(result)
  }

  private class Diff : DiffUtil.ItemCallback<PollAnswer>() {
    override fun areItemsTheSame(oldItem: PollAnswer, newItem: PollAnswer): Boolean = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: PollAnswer, newItem: PollAnswer): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: PollAnswer, newItem: PollAnswer): Any? = oldItem
  }
}
