/*
 * Shows GraphMonth entries in a RecyclerView and hands view types, view creation and binding to a
 * GraphViewHolderFactory that shares the adapter's position relay. Clicks arrive as positions and
 * leave through getEvents as items. getPosition finds the index of a given month.
 */
package com.obletix.feature.activity.list.legacy.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth
import com.obletix.feature.adapter.ViewHolderFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import org.threeten.bp.OffsetDateTime

class GraphAdapter : ListAdapter<GraphMonth, RecyclerView.ViewHolder>(Diff()) {

  /**
   * Receives adapter positions from the view holders. A PublishRelay does not replay, so positions
   * pushed before getEvents is collected are lost.
   */
  private val events = PublishRelay.create<Int>()
  private val factory: ViewHolderFactory<GraphMonth> = GraphViewHolderFactory(events)

  /**
   * NO_POSITION is dropped before getItem, so getItem is never called with -1. Each position is
   * resolved when it arrives, so if the list changes between click and delivery, the item now at
   * that index is emitted.
   */
  fun getEvents(): Flow<GraphMonth> = events.asFlow()
    .filter { it != RecyclerView.NO_POSITION }
    .map { getItem(it) }

  fun getGraphMonth(position: Int): GraphMonth = getItem(position)

  /**
   * Scans from index 0 and returns the first entry in the same year and month. For example, 15
   * March 2020 matches an entry created on 1 March 2020. Returns NO_POSITION when nothing matches
   * or the list is empty.
   */
  fun getPosition(created: OffsetDateTime): Int = if (itemCount < 1) {
    RecyclerView.NO_POSITION
  } else {
    (0 until itemCount).firstOrNull {
      isSameMonth(getItem(it).created, created)
    } ?: RecyclerView.NO_POSITION
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    factory.onCreateViewHolder(parent, viewType)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    factory.onBindViewHolder(holder, getItem(position), null)
  }

  override fun getItemViewType(position: Int): Int = factory.getType(getItem(position))

  /**
   * The id is the creation instant in whole epoch seconds, so entries created within the same
   * second share an id.
   */
  override fun getItemId(position: Int): Long = getItem(position).created.toEpochSecond()

  /**
   * Compares only the year and month fields, each read in its value's own offset. Day, time of day
   * and offset are ignored.
   */
  private fun isSameMonth(time: OffsetDateTime, that: OffsetDateTime): Boolean =
    time.year == that.year && time.monthValue == that.monthValue

  private class Diff : DiffUtil.ItemCallback<GraphMonth>() {
    /**
     * Rows are matched by creation time alone. The equals check in areContentsTheSame then decides
     * whether a matched row is rebound.
     */
    override fun areItemsTheSame(oldItem: GraphMonth, newItem: GraphMonth): Boolean =
      oldItem.created == newItem.created

    override fun areContentsTheSame(oldItem: GraphMonth, newItem: GraphMonth): Boolean =
      oldItem == newItem
  }
}
