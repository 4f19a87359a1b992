/*
 * Pull-to-refresh list that shows feed cards taken from a Model and reports user actions upward as
 * a Flow of Event. init inflates the layout, then onFinishInflate connects the RecyclerView to its
 * layout manager, animator and adapter. onCreate turns swipe gestures into refresh requests and
 * merges them with the adapter's events. render updates the spinner and the card list, and shows a
 * long Toast for any error in the model.
 */
package com.obletix.feature.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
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
import com.obletix.feature.feed.view.feed.FeedCardAdapter
import com.obletix.feature.feed.view.feed.animator.FeedCardAnimator
import com.obletix.location.LocationError
import com.obletix.ui.bindView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge

class FeedCardListView(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs), FlowView<Model, Event> {
    private val viewContent: RecyclerView by bindView(R.id.screen_feed_list_content)

    private val adapter = FeedCardAdapter()
    private val manager = LinearLayoutManager(context)
    /**
     * The animator passes a view holder to this callback. When that holder is at adapter position
     * 0, the list smooth-scrolls back to the top. Holders at any other position are ignored.
     */
    private val animator = FeedCardAnimator {
        if (it.adapterPosition == 0) {
            viewContent.smoothScrollToPosition(0)
        }
    }
    /**
     * With replay = 1, a collector that subscribes late still receives the most recent event.
     * Adding extraBufferCapacity = 5, the buffer holds up to 6 events. tryEmit therefore succeeds
     * unless collectors fall that far behind; when it returns false, the event is lost.
     */
    private val events = MutableSharedFlow<Event>(replay = 1, extraBufferCapacity = 5)

    init {
        // attachToRoot = true adds the inflated views as children of this layout, which is where
        // viewContent is found.
        LayoutInflater.from(context).inflate(R.layout.view_feed_card_list, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewContent.layoutManager = manager
        viewContent.itemAnimator = animator
        viewContent.adapter = this.adapter
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        setOnRefreshListener {
            // The refresh callback is not a coroutine, so it uses the non-suspending tryEmit, and
            // the Boolean result is ignored.
            events.tryEmit(Event.Refresh.Requested)
        }
        // Events from both sources interleave in arrival order. Because events replays one value,
        // a new collector first receives the last refresh request, if there was one.
        return merge(events, adapter.getEvents())
    }

    override fun render(model: Model) {
        // The spinner follows the model on every render, so the spinner shown by a swipe hides
        // only once the model reports that the refresh has finished.
        isRefreshing = model.isInRefresh

        // Any other feed state leaves the last submitted list on screen.
        when (val feed = model.feed) {
            is FeedState.Cards -> adapter.submitList(feed.cards)
            else -> Unit
        }

        // A Toast is shown on every render while model.error is set, so re-rendering the same
        // model shows the same error again.
        when (val error = model.error) {
            is FeedError.Api -> {
                // The API error's own message is shown when it has one; otherwise the generic
                // offline text is used.
                if (error.error.message != null) {
                    Toast.makeText(context, error.error.message, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(context, R.string.feed_screen_error_offline, Toast.LENGTH_LONG).show()
                }
            }
            is FeedError.Location -> when (error.error) {
                LocationError.GooglePlay -> Toast.makeText(context, R.string.feed_screen_error_google_play_services, Toast.LENGTH_LONG).show()
                LocationError.Mock -> Toast.makeText(context, R.string.feed_screen_error_mock_location, Toast.LENGTH_LONG).show()
                // Network, NoResult and Permission all share the same location-unavailable text.
                LocationError.Network -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                LocationError.NoResult -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                LocationError.Permission -> Toast.makeText(context,  R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                is LocationError.Unknown -> Toast.makeText(context, error.error.message, Toast.LENGTH_LONG).show()
            }
            // A feed permission error also uses the location-unavailable text.
            FeedError.Permission -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
            null -> Unit
        }
    }

    override fun onDestroy() {

    }
}
