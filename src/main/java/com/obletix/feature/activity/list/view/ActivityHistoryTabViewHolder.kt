/*
 * Drives one history tab: a pull-to-refresh list whose swipe emits a refresh request on the shared
 * events flow. render turns the tab state into a flat entry list and submits it to the adapter.
 * The list starts with the header, then "this week" and "last week" sections, then one section per
 * month, walking back from the cutoff month to the month of the oldest card. Week boundaries come
 * from the default locale's first weekday, and month names come from the context's current locale.
 * Every call reads the clock again, so the same state can give different sections on different
 * days.
 */
package com.obletix.feature.activity.list.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.UserActivityCard
import com.obletix.feature.activity.list.domain.UserActivityHistoryEntry
import com.obletix.feature.activity.list.domain.UserActivityTab
import com.obletix.ui.bindView
import com.obletix.ui.getCurrentLocale
import kotlinx.coroutines.flow.MutableSharedFlow
import org.threeten.bp.Month
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

internal class ActivityHistoryTabViewHolder(
  itemView: View,
  private val events: MutableSharedFlow<Event>
) : RecyclerView.ViewHolder(itemView) {

  private val viewContent: RecyclerView by bindView(R.id.view_activity_history_list_tab_content)
  private val viewHolder: SwipeRefreshLayout by bindView(R.id.view_activity_history_list_tab_holder)
  /**
   * Owned by this holder; each render replaces its whole list through submitList, which diffs
   * against the previous list.
   */
  private val adapter: ActivityHistoryAdapter = ActivityHistoryAdapter()

  init {
    viewContent.layoutManager = LinearLayoutManager(itemView.context)
    viewContent.adapter = adapter
    viewContent.addItemDecoration(DividerItemDecoration(itemView.context, RecyclerView.VERTICAL).apply {
      ContextCompat.getDrawable(itemView.context, R.drawable.deco_history_divider)?.let { setDrawable(it) }
    })
    viewHolder.setOnRefreshListener {
      // tryEmit does not suspend. Whether the request survives when no collector is ready depends
      // on how the flow was buffered.
      events.tryEmit(Event.Refresh.Request)
    }
  }

  fun render(value: UserActivityTab.History) {
    // The spinner follows the model, so it stops only when a rendered state has isRefreshing
    // false.
    viewHolder.isRefreshing = value.isRefreshing
    val entries = mutableListOf<UserActivityHistoryEntry>()
    entries += UserActivityHistoryEntry.Header
    entries += getThisWeekUserActivityHistoryEntry(value.activity)
    entries += getLastWeekUserActivityHistoryEntry(value.activity)
    // Cutoff is midnight at the start of the week before the current one, using the
    // default locale's first weekday. For example, with Monday weeks and today a Wednesday, it is
    // the Monday 9 days ago. Only cards created before it go into month sections.
    val last = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS)
        .with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
        .minusDays(7)
    val oldest = value.activity.map { history -> history.created }.minOrNull() ?: OffsetDateTime.now()
    val now = OffsetDateTime.now()
    // One section per month, from the month of the cutoff back to the month of the oldest card
    toDateMonth(last).downTo(toDateMonth(oldest)).forEach { index ->
      val at = toDateMonth(index)
      val content = value.activity.filter { card ->
        toDateMonth(card.created) == at && card.created.isBefore(last)
      }
      // A past month with no cards still gets a header and a placeholder. The current month is
      // dropped when nothing in it falls before the cutoff.
      if (content.isNotEmpty() || at != toDateMonth(now)) {
        // Months in the current year show only their name; a month in an earlier year gets its
        // year appended after a space.
        val label = if (at.year == toDateMonth(now).year) {
          toZonedDateTime(at).month.getDisplayName(TextStyle.FULL, itemView.context.getCurrentLocale())
        } else {
          toZonedDateTime(at).month.getDisplayName(TextStyle.FULL, itemView.context.getCurrentLocale()) + " ${at.year}"
        }
        entries += UserActivityHistoryEntry.SectionHeader(label)
        if (content.isEmpty()) {
          entries += UserActivityHistoryEntry.EmptySection(label)
        } else {
          // Newest cards first within each month.
          entries += content.sortedByDescending { card -> card.created }
              .map { card -> UserActivityHistoryEntry.Entry(card) }
        }
      }
    }
    adapter.submitList(entries)
  }

  private fun getThisWeekUserActivityHistoryEntry(items: List<UserActivityCard>): List<UserActivityHistoryEntry> = items
      .let {
        val beginning = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS)
            .with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
        // isAfter is strict, so a card created exactly at the start of this week is left out here
        // and is picked up by the last-week check instead.
        val entries = it.filter { card ->
          card.created.isAfter(beginning)
        }.sortedByDescending { card -> card.created }.map { card ->
          UserActivityHistoryEntry.Entry(card)
        }
        when {
          // An empty week adds no header at all, unlike month sections.
          entries.isEmpty() -> emptyList()
          else -> {
            val label = itemView.context.getString(R.string.activity_list_history_this_week)
            listOf(UserActivityHistoryEntry.SectionHeader(label)) + entries
          }
        }
      }

  private fun getLastWeekUserActivityHistoryEntry(items: List<UserActivityCard>): List<UserActivityHistoryEntry> = items
      .let {
        val today = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS)
            .with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
        val beginning = today.minusDays(7)
        val entries = it.filter { card ->
          card.created.isAfter(beginning) && card.created.isBefore(today) || card.created.isEqual(today)
        }.sortedByDescending { card -> card.created }.map { card ->
          UserActivityHistoryEntry.Entry(card)
        }
        when {
          entries.isEmpty() -> emptyList()
          else -> {
            val label = itemView.context.getString(R.string.activity_list_history_last_week)
            listOf(UserActivityHistoryEntry.SectionHeader(label)) + entries
          }
        }
      }

  /**
   * Reduces a timestamp to a year-and-month key; the day, time and offset are dropped.
   */
  private fun toDateMonth(time: OffsetDateTime) = DateMonth(year = time.year, month = time.month)

  private fun toZonedDateTime(month: DateMonth) = OffsetDateTime.of(
      month.year,
      month.month.value,
      1,
      0,
      0,
      0,
      0,
      ZoneOffset.UTC
  )

  /**
   * Inverse of DateMonth.value: for example, ordinal 125 gives year 125 / 12 = 10 and month 125 %
   * 12 + 1 = 6, which is June.
   */
  private fun toDateMonth(ordinal: Int) = DateMonth(
      year = ordinal / 12,
      month = Month.of((ordinal % 12) + 1)
  )

  private data class DateMonth(
    val year: Int,
    val month: Month
  ) {
    // Months counted since year zero, with a zero-based month
    val value get() = year * 12 + month.ordinal

    // The range is inclusive and counts down. It is empty when other is a later month.
    fun downTo(other: DateMonth) = value.downTo(other.value)
  }
}
