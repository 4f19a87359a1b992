/*
 * Renders the welcome feed as a horizontally scrolling list of cards inside a pull-to-refresh
 * container, and turns user gestures into a stream of feed events. Setup runs in three steps: the
 * constructor inflates the layout, onFinishInflate wires the list's layout manager, animator and
 * adapter, and onCreate installs the refresh listener and returns the merged event flow. render
 * applies each model: it mirrors the refresh flag, replaces the cards when the feed is in its
 * welcome state, and shows a long toast for any error.
 */
package com.obletix.feature.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obletix.architecture.FlowView
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feature.feed.domain.data.FeedState
import com.obletix.feature.feed.view.feed.FeedWelcomeAdapter
import com.obletix.feature.feed.view.feed.animator.FeedCardAnimator
import com.obletix.location.LocationError
import com.obletix.ui.bindView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class FeedWelcomeView(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs), FlowView<Model, Event> {

    private val viewContent by bindView<RecyclerView>(R.id.screen_feed_welcome_content)
    private val viewContentHolder by bindView<NestedScrollView>(R.id.screen_feed_welcome_content_holder)
    private val viewLockOverlay by bindView<View>(R.id.screen_feed_welcome_feed_overlay)

    private val adapter: FeedWelcomeAdapter = FeedWelcomeAdapter()
    private val manager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * The callback gets a view holder; only for the item at adapter position 0 does it
     * smooth-scroll the list back to the first card.
     */
    private val animator: FeedCardAnimator = FeedCardAnimator { holder ->
        if (holder.adapterPosition == 0) viewContent.smoothScrollToPosition(0)
    }

    /**
     * Replay 1 hands the latest event to a collector that subscribes late; the extra buffer of 5
     * lets tryEmit succeed without suspending while there is room, and once collectors leave it
     * full, tryEmit returns false and that event is lost.
     */
    private val events: MutableSharedFlow<Event> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_welcome, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Android calls onFinishInflate only when this view is itself inflated from XML, so
        // constructing it in code would leave the list without manager, animator or adapter.
        viewContent.layoutManager = manager
        viewContent.itemAnimator = animator
        viewContent.adapter = adapter
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        setOnRefreshListener {
            // tryEmit is used because the listener is not a coroutine; pull-to-refresh produces
            // events only after onCreate has run.
            events.tryEmit(Event.Refresh.Requested)
        }

        // Overlay clicks only scroll the content back to the top
        val overlayEvents = viewLockOverlay.clicks()
            .onEach { viewContentHolder.smoothScrollTo(0, 0) }
            .filterIsInstance<Event>()

        // The overlay's scroll runs only while the merged flow is collected, and its Unit clicks
        // never match Event, so only refresh requests and adapter events reach the caller.
        return merge(events, overlayEvents, adapter.getEvents())
    }

    override fun render(model: Model) {
        // Mirrors the model, so the spinner stops as soon as a model reports no refresh in
        // progress.
        isRefreshing = model.isInRefresh

        val feed = model.feed
        // Other feed states leave the last submitted card list in place.
        if (feed is FeedState.Welcome) {
            adapter.submitList(feed.cards)
        }

        // Each render whose model carries an error shows one long toast; a null error shows
        // nothing.
        when (val error = model.error) {
            is FeedError.Api -> if (error.error.message != null) {
                Toast.makeText(context, error.error.message, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(context, R.string.feed_screen_error_offline, Toast.LENGTH_LONG).show()
            }
            is FeedError.Location -> when (val locationError = error.error) {
                LocationError.GooglePlay -> Toast.makeText(context, R.string.feed_screen_error_google_play_services, Toast.LENGTH_LONG).show()
                LocationError.Mock -> Toast.makeText(context, R.string.feed_screen_error_mock_location, Toast.LENGTH_LONG).show()
                // Network, NoResult and Permission location errors share the location-unavailable
                // text with the top-level Permission error; Unknown shows its own message.
                LocationError.Network -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                LocationError.NoResult -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                LocationError.Permission -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                is LocationError.Unknown -> Toast.makeText(context, locationError.message, Toast.LENGTH_LONG).show()
            }
            FeedError.Permission -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
            null -> Unit
        }
    }

    /**
     * Nothing is released here, so the refresh listener set in onCreate stays attached.
     */
    override fun onDestroy() = Unit

}
