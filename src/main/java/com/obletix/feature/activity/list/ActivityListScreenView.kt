/*
 * Shows the activity list as two swipeable tabs, a payout tab and a history tab, using one
 * ViewPager2 and a TabLayout. render splits the model's activity cards into submitted, approved
 * and recently paid payout lists. It then hands both tab models to the adapter as a fresh list.
 * The adapter is built around the same shared flow that onCreate returns, so the update loop
 * collects from the one stream this view owns. Pager and tab wiring happens once, after inflation.
 */
package com.obletix.feature.activity.list

import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obletix.architecture.FlowView
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model
import com.obletix.feature.activity.list.domain.UserActivityCard
import com.obletix.feature.activity.list.domain.UserActivityStatus
import com.obletix.feature.activity.list.domain.UserActivityTab
import com.obletix.feature.activity.list.view.ActivityTabsAdapter
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

class ActivityListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewContent by bindView<ViewPager2>(R.id.screen_activity_list_content)
    private val viewTabs by bindView<TabLayout>(R.id.screen_activity_list_tabs)

    /**
     * Replay of 1 hands the latest event to a collector that subscribes late, and the extra buffer
     * lets a burst of events be accepted before a slow collector catches up.
     */
    private val events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 5
    )

    private val adapter = ActivityTabsAdapter(events)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The adapter must be set before attach(), because TabLayoutMediator throws if the
        // ViewPager2 has no adapter yet. Titles are then looked up per position from the adapter's
        // current tab.
        viewContent.adapter = adapter
        TabLayoutMediator(viewTabs, viewContent) { tab, position ->
            tab.text = adapter.getTab(position).toTabTitle()
        }.attach()
    }

    /**
     * Scope and lifecycle are not used here; every call returns the same events flow.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        return events
    }

    override fun onDestroy() {}

    override fun render(model: Model) {
        // The history tab gets model.activity unfiltered. The payout tab only sees payout cards
        // split by status, and paid cards are further cut to the recent window.
        val submissions = model.activity
            .filter { activity ->
                activity.status == UserActivityStatus.Submitted
                        && activity.payout.isPayout
            }
        val approved = model.activity.filter { activity ->
            activity.status == UserActivityStatus.Approved
                    && activity.payout.isPayout == true
        }
        val paid = model.activity.filter { activity ->
            activity.status == UserActivityStatus.Paid
                    && activity.payout.isPayout == true
        }.recent()
        adapter.submitList(
            listOf(
                UserActivityTab.Payout(
                    isRefreshing = model.isInRefresh,
                    isPaymentHintVisible = model.isPaymentHintVisible,
                    submitted = submissions,
                    approved = approved,
                    paid = paid
                ), UserActivityTab.History(
                    isRefreshing = model.isInRefresh,
                    activity = model.activity
                )
            )
        )
    }

    private fun UserActivityTab.toTabTitle(): CharSequence = when(this) {
        is UserActivityTab.Payout -> context.getString(R.string.activity_list_payments_tab)
        is UserActivityTab.History -> context.getString(R.string.activity_list_history_tab)
    }

    // Keeps only cards created after the start of the day 30 days ago
    private fun List<UserActivityCard>.recent(): List<UserActivityCard> {
        // Example: at 15:40 on day D the limit is 00:00 on day D minus 30 in the same offset, and
        // because isAfter is strict, a card created at exactly that midnight is dropped.
        val limit = OffsetDateTime.now().minusDays(30).truncatedTo(ChronoUnit.DAYS)
        return filter { it.created.isAfter(limit) }
    }
}
