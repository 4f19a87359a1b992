/*
 * Shows feed cards diffed by id and leaves view types, holder creation and binding to
 * FeedWelcomeViewHolderFactory. Holders push position and event pairs into the shared flow.
 * getEvents looks each position up in the current list and has the parser turn the card and event
 * into a domain Event.
 */
package com.obletix.feature.feed.view.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.domain.Event
import com.obletix.feed.FeedCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

internal class FeedWelcomeAdapter: ListAdapter<FeedCard, ViewHolder>(Diff()) {

  /**
   * A collector receives only the events emitted after it subscribes. Five events fit in the
   * buffer.
   */
  private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>> = MutableSharedFlow(0, 5)

  // events from holders without a valid adapter position are dropped
  fun getEvents(): Flow<Event> =
    events.filter { (position, _) -> position != RecyclerView.NO_POSITION }
      .mapNotNull { (position, event) ->
        val card = try {
          // The list may have changed since the holder emitted, so an index out of range throws;
          // the event is then dropped and the flow keeps running.
          getItem(position)
        } catch (e: Throwable) {
          return@mapNotNull null
        }

        // Unknown cards give no event, and a null from the parser is dropped too.
        if (card == FeedCard.UnknownCard) null else parser.getEvent(card, event)
      }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder = factory.onCreateViewHolder(
    parent = parent, viewType = viewType
  )

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    factory.onBindViewHolder(
      holder = holder,
      entry = getItem(position),
      update = null
    )
  }

  /**
   * On a full bind the payload list is empty, so update is null. Only the first payload is read.
   */
  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    factory.onBindViewHolder(
      holder = holder,
      entry = getItem(position),
      update = payloads.getOrNull(0) as? FeedCard
    )
  }

  override fun getItemViewType(
    position: Int
  ): Int = factory.getType(getItem(position))

  /**
   * Keep this below events: properties initialize in declaration order, so above it the factory
   * would receive an uninitialized flow.
   */
  private val factory: ViewHolderFactory<FeedCard> = FeedWelcomeViewHolderFactory(
    events = events
  )

  private val parser = FeedCardEventParser()

  private class Diff: DiffUtil.ItemCallback<FeedCard>() {
    // Cards with the same id count as one item, so an edited card is treated as a change, not a
    // removal plus an insertion.
    override fun areItemsTheSame(
      oldItem: FeedCard,
      newItem: FeedCard
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
      oldItem: FeedCard,
      newItem: FeedCard
    ): Boolean = oldItem == newItem

    // the old card is handed to the binder as payload
    override fun getChangePayload(
      oldItem: FeedCard,
      newItem: FeedCard
    ): Any? = oldItem
  }
}
