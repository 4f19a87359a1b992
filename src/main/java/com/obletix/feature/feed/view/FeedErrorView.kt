/*
 * Placeholder screen that shows an icon, a title and a message chosen from Model.feed when the
 * feed is empty or has failed. It emits no events, and onDestroy has nothing to release. render
 * writes the three views only for FeedState.Empty and FeedState.Error. For any other feed state it
 * keeps whatever it last showed.
 */
package com.obletix.feature.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feature.feed.domain.data.FeedState
import com.obletix.location.LocationError
import com.obletix.ui.bindView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class FeedErrorView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), FlowView<Model, Event> {
    /**
     * These three views live in the layout that init inflates into this view.
     */
    private val viewIcon: ImageView by bindView(R.id.view_feed_list_error_icon)
    private val viewTitle: TextView by bindView(R.id.view_feed_list_error_title)
    private val viewMessage: TextView by bindView(R.id.view_feed_list_error_message)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_error, this, true)
    }

    /**
     * This view takes no input, so its event stream completes immediately without emitting
     * anything.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = emptyFlow()

    override fun render(model: Model) {
        // This branches on model.feed, not on model.error, which FeedCardListView uses for its
        // Toasts. An error therefore appears here only once it is part of the feed state.
        when (model.feed) {
            FeedState.Empty -> {
                // The empty feed gets its own icon, title and message.
                viewIcon.setImageResource(R.drawable.deco_error_empty)
                viewTitle.setText(R.string.feed_screen_empty_title)
                viewMessage.setText(R.string.feed_screen_empty_message)
            }
            is FeedState.Error -> when (val error = model.feed.error) {
                is FeedError.Api -> {
                    // Every API error gets the network icon and offline texts, whatever its
                    // message says.
                    viewIcon.setImageResource(R.drawable.deco_error_network)
                    viewTitle.setText(R.string.feed_screen_error_offline_title)
                    viewMessage.setText(R.string.feed_screen_error_offline)
                }
                is FeedError.Location -> when (error.error) {
                    LocationError.GooglePlay -> {
                        // GooglePlay shares the no-location icon and title, but has its own
                        // message.
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_google_play_services)
                    }
                    LocationError.Mock -> {
                        // Mock is the only location error with its own icon and title.
                        viewIcon.setImageResource(R.drawable.deco_error_mock_location)
                        viewTitle.setText(R.string.feed_screen_error_mock_location_title)
                        viewMessage.setText(R.string.feed_screen_error_mock_location)
                    }
                    LocationError.Network -> {
                        // Network, NoResult and Permission render identically: the no-location
                        // icon with the location-unavailable title and message.
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_location_unavailable)
                    }
                    LocationError.NoResult -> {
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_location_unavailable)
                    }
                    LocationError.Permission -> {
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_location_unavailable)
                    }
                    is LocationError.Unknown -> {
                        // An unknown location error falls back to the same offline presentation as
                        // an API error. The Toast in FeedCardListView shows its message instead.
                        viewIcon.setImageResource(R.drawable.deco_error_network)
                        viewTitle.setText(R.string.feed_screen_error_offline_title)
                        viewMessage.setText(R.string.feed_screen_error_offline)
                    }
                }
                FeedError.Permission -> {
                    // A feed permission error looks the same as the location-unavailable cases
                    // above.
                    viewIcon.setImageResource(R.drawable.deco_error_no_location)
                    viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                    viewMessage.setText(R.string.feed_screen_error_location_unavailable)
                }
            }
            else -> Unit
        }

    }

    /**
     * Nothing is held that needs releasing.
     */
    override fun onDestroy() {}
}
