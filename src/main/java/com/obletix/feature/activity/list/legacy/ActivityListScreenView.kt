/*
 * A legacy activity list screen that shows a pull-to-refresh list of user activities above a
 * snapping month graph, draws a Model into them and emits Events. onFinishInflate must run first,
 * since it attaches the adapters and layout managers that onCreate's flows read. onCreate merges
 * layout passes, pull-to-refresh, item clicks and month changes into one flow. Month changes from
 * graph taps, graph scrolling or list scrolling are debounced, then used to scroll whichever list
 * shows a different month. render pushes the model's values, months and summary into the views and
 * toasts any error.
 */
package com.obletix.feature.activity.list.legacy

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obletix.architecture.FlowView
import com.obletix.feature.activity.list.legacy.domain.Event
import com.obletix.feature.activity.list.legacy.domain.Model
import com.obletix.feature.activity.list.legacy.view.adapter.GraphAdapter
import com.obletix.feature.activity.list.legacy.view.adapter.GraphLayoutManager
import com.obletix.feature.activity.list.legacy.view.adapter.UserActivityAdapter
import com.obletix.feature.activity.list.legacy.view.adapter.UserActivityLayoutManager
import com.obletix.ui.bindView
import com.obletix.ui.findFirstVisibleItemPosition
import com.obletix.ui.setPayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.threeten.bp.OffsetDateTime

import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import ru.ldralighieri.corbind.view.ViewScrollChangeEvent
import ru.ldralighieri.corbind.view.globalLayouts
import ru.ldralighieri.corbind.view.scrollChangeEvents

internal class ActivityListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {
    /**
     * Its refreshing flag follows model.isInProgress in render, and its pull gesture becomes
     * Event.RefreshRequest.
     */
    private val viewHolder: SwipeRefreshLayout by bindView(R.id.screen_activity_list_legacy_content_holder)
    internal val viewContent: RecyclerView by bindView(R.id.screen_activity_list_legacy_content)
    internal val viewGraph: RecyclerView by bindView(R.id.screen_activity_list_legacy_graph)
    private val viewTotalCountValue: TextView by bindView(R.id.screen_activity_list_legacy_total_value)
    private val viewPayoutValue: TextView by bindView(R.id.screen_activity_list_legacy_payout_value)

    /**
     * Both adapters are built with the view, so onCreate can read their events and items.
     */
    internal val content: UserActivityAdapter = UserActivityAdapter()
    internal val graph: GraphAdapter = GraphAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewContent.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                ContextCompat.getDrawable(getContext(), R.drawable.deco_list_divider_grey)?.let {
                    setDrawable(it)
                }
            }
        )
        viewContent.run {
            layoutManager = UserActivityLayoutManager(getContext())
            setHasFixedSize(true)
            adapter = content
        }

        // The snap helper settles each fling on one centred graph entry.
        LinearSnapHelper().attachToRecyclerView(viewGraph)
        viewGraph.run {
            layoutManager = GraphLayoutManager(getContext())
            setHasFixedSize(true)
            adapter = graph
        }
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // The padding is set inside onEach, and filterIsInstance<Event> then drops these
        // emissions, so this flow sends no events of its own.
        val layoutEvents = globalLayouts()
            .distinctUntilChanged()
            .onEach {
                // The padding lets the first and last entries reach the centre: a 1080 px width
                // with a 200 px entry gives (1080 - 200) / 2 = 440 px on each side.
                val horizontalPadding = (width - resources.getDimensionPixelSize(R.dimen.activity_list_graph_entry_width)) / 2
                viewGraph.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                // Bottom padding of half the height lets the last items scroll up into the top of
                // the list.
                viewContent.setPadding(0, 0, 0, height / 2)
            }
            .flowOn(Dispatchers.Main)
            .filterIsInstance<Event>()
        val refreshRequests: Flow<Event> = viewHolder
            .refreshes()
            .map { Event.RefreshRequest }

        // Taps on graph entries report the month of the tapped entry.
        val graphMonthChanges: Flow<OffsetDateTime> = graph.getEvents().map { it.created }
        // The 50 ms debounce waits for the scroll to pause before reading the first visible entry.
        // NO_POSITION is filtered out so that an empty graph never reaches getGraphMonth.
        val graphMonthFromScroll: Flow<OffsetDateTime> = getScrollEvents(viewGraph)
            .debounce(50)
            .map { viewGraph.findFirstVisibleItemPosition() }
            .distinctUntilChanged()
            .filterNot { it == RecyclerView.NO_POSITION }
            .map { graph.getGraphMonth(it).created }
            .flowOn(Dispatchers.Main)

        val contentMonthFromScroll: Flow<OffsetDateTime> = getScrollEvents(viewContent)
            .debounce(50)
            .map { viewContent.findFirstVisibleItemPosition() }
            .distinctUntilChanged()
            .filterNot { it == RecyclerView.NO_POSITION }
            .map { content.getUserActivity(it).created }
            .flowOn(Dispatchers.Main)

        // Without the later debounce and distinctUntilChanged, the same month could arrive from
        // several sources and trigger repeated scrolls.
        val monthChangeEvents: Flow<Event> = flowOf(graphMonthChanges, graphMonthFromScroll, contentMonthFromScroll)
            .flattenMerge()
            .debounce(50)
            .distinctUntilChanged()
            .onEach { month ->
                val position = viewGraph.findFirstVisibleItemPosition()
                // Each list is scrolled only when its first visible item is in another month. The
                // scroll event it then raises reports the month that is already current, which
                // distinctUntilChanged drops, so the two lists do not keep scrolling each other.
                if (position != RecyclerView.NO_POSITION) {
                    val graphMonth = graph.getGraphMonth(position).created
                    if (!isSameMonth(graphMonth, month)) {
                        viewGraph.smoothScrollToPosition(graph.getPosition(month))
                    }
                }
            }
            .onEach { month ->
                val position = viewContent.findFirstVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) {
                    val activityMonth = content.getUserActivity(position).created
                    if (!isSameMonth(activityMonth, month)) {
                        viewContent.smoothScrollToPosition(content.getPosition(month))
                    }
                }
            }
            .flowOn(Dispatchers.Main)
            .filterIsInstance<Event>()

        // OffsetDateTime values are removed by filterIsInstance, so only clicks and refresh
        // requests reach the caller. The layout and month flows still run for their side effects
        // while this flow is collected.
        return flowOf(
            layoutEvents,
            content.events.map { Event.UserActivityClicked(it) },
            refreshRequests,
            monthChangeEvents
        ).flattenMerge()
    }

    /**
     * There is nothing to release here. The scroll listeners are removed by awaitClose when
     * collection stops.
     */
    override fun onDestroy() = Unit

    override fun render(model: Model) {
        viewHolder.isRefreshing = model.isInProgress
        viewTotalCountValue.text = model.summary.count.toString()
        viewPayoutValue.setPayout(model.summary.payout)
        // The list is replaced by the model's values on every render.
        content.submitList(model.values)
        graph.submitList(model.months)

        // The toast appears on every render whose model carries an error, including repeated
        // renders of the same error.
        model.error?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    private fun isSameMonth(date: OffsetDateTime, other: OffsetDateTime): Boolean {
        // Only year and month are compared, so different days or offsets within one month count as
        // equal.
        return date.year == other.year && date.monthValue == other.monthValue
    }

    // Scroll change events need API 23; older devices fall back to a scroll listener.
    private fun getScrollEvents(view: RecyclerView): Flow<ViewScrollChangeEvent> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        view.scrollChangeEvents()
    } else {
        callbackFlow {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Old and new scroll positions are not available here, so dx and dy fill all
                    // four fields. This code uses the event only as a signal to re-read the first
                    // visible position.
                    trySendBlocking(ViewScrollChangeEvent(recyclerView, dx, dy, dx, dy))
                }
            }

            view.addOnScrollListener(listener)
            // awaitClose keeps the flow open until collection is cancelled, then removes the
            // listener.
            awaitClose { view.removeOnScrollListener(listener) }
        }
    }
}
