/*
 * Renders the feed model onto a coordinator layout that holds a card list, welcome,
 * location-permission, error, progress and PayPal banner views, and turns their interactions into
 * feed events. onCreate merges banner clicks with the event flows of the card list, welcome and
 * error views. onDestroy releases those same three child views. render shows only the child view
 * that matches model.feed and pushes the list below the banner when the banner is visible. It also
 * reports model.error as a long toast and then hands the model to the matching child.
 */
package com.obletix.feature.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feature.feed.domain.data.FeedState
import com.obletix.feature.feed.view.FeedCardListView
import com.obletix.feature.feed.view.FeedErrorView
import com.obletix.feature.feed.view.FeedLocationPermissionView
import com.obletix.feature.feed.view.FeedWelcomeView
import com.obletix.feature.feed.view.PaypalBanner
import com.obletix.feature.show
import com.obletix.location.LocationError
import com.obletix.ui.bindView
import com.obletix.ui.gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Implementation of feed view displaying a list of feed cards
 *
 * @property context [Context] of current screen
 * @property attrs [AttributeSet] of screen (Can be `null`)
 * @property defStyle `int` with default style of attributes
 */
class FeedScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle), FlowView<Model, Event> {

    private val viewFeedCardList: FeedCardListView by bindView(R.id.screen_feed_card_list)
    private val viewLocationPermission: FeedLocationPermissionView by bindView(R.id.screen_feed_location_permission)
    private val viewWelcome: FeedWelcomeView by bindView(R.id.screen_feed_welcome)
    private val viewError: FeedErrorView by bindView(R.id.screen_feed_error)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_feed_progress)
    private val viewPaypal: PaypalBanner by bindView(R.id.screen_feed_paypal_banner)

    /**
     * Banner clicks carry no data, so each one maps to the single Event.PayPalBanner.Click. The
     * location-permission view contributes no events here.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        return merge(
            viewPaypal.clicks().map { Event.PayPalBanner.Click },
            viewFeedCardList.onCreate(scope, lifecycle),
            viewWelcome.onCreate(scope, lifecycle),
            viewError.onCreate(scope, lifecycle)
        )
    }

    override fun onDestroy() {
        viewFeedCardList.onDestroy()
        viewWelcome.onDestroy()
        viewError.onDestroy()
    }

    override fun render(model: Model) {
        // Progress follows isInProgress here, and a Loading feed additionally calls show() further
        // down.
        viewProgress.show(model.isInProgress)

        // The banner only appears over a card list. For example, isPayPalBannerVisible true with a
        // Welcome feed still hides the banner and leaves the list with zero top padding.
        val isPaypal = (model.isPayPalBannerVisible && model.feed is FeedState.Cards)
        viewPaypal.gone(!isPaypal)
        // Top padding equal to the banner height keeps the first card from sitting under the
        // banner. View height is the laid-out height, so it is 0 until the banner has been
        // measured.
        viewFeedCardList.setPaddingRelative(0, if (isPaypal) {
            viewPaypal.height
        } else 0, 0, 0)

        viewFeedCardList.gone(model.feed !is FeedState.Cards)
        viewWelcome.gone(model.feed !is FeedState.Welcome)
        viewLocationPermission.gone(model.feed !is FeedState.LocationPermission)
        // The error view serves both Error and Empty feeds and is hidden for every other state.
        viewError.gone(model.feed !is FeedState.Error && model.feed !is FeedState.Empty)

        // The toast is raised on every render while model.error is set, whichever feed view is
        // visible.
        model.error?.let {
            when (it) {
                is FeedError.Api -> Toast.makeText(context, R.string.feed_screen_error_offline, Toast.LENGTH_LONG).show()
                is FeedError.Location -> when (it.error) {
                    LocationError.GooglePlay -> Toast.makeText(context, R.string.feed_screen_error_google_play_services, Toast.LENGTH_LONG).show()
                    LocationError.Mock -> Toast.makeText(context, R.string.feed_screen_error_mock_location, Toast.LENGTH_LONG).show()
                    // Network, NoResult and Permission location errors, like FeedError.Permission
                    // below, share the location-unavailable message. Unknown location errors fall
                    // back to the offline message used for API errors.
                    LocationError.Network -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                    LocationError.NoResult -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                    LocationError.Permission -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                    is LocationError.Unknown -> Toast.makeText(context, R.string.feed_screen_error_offline, Toast.LENGTH_LONG).show()
                }
                FeedError.Permission -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
            }
        }

        // Each feed state is passed to its own child view, and the location-permission view
        // renders without the model.
        when (model.feed) {
            FeedState.Empty -> viewError.render(model)
            FeedState.Loading -> viewProgress.show()
            is FeedState.Error -> viewError.render(model)
            is FeedState.Cards -> viewFeedCardList.render(model)
            is FeedState.LocationPermission -> viewLocationPermission.render()
            is FeedState.Welcome -> viewWelcome.render(model)
        }
    }
}
