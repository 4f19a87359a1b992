/*
 * Runs the feed feature on the FlowFeatureScreen base and also feeds it events from outside the
 * view. The Refreshable and NavigationFocusListener callbacks push events into one shared flow,
 * and getEvents exposes that flow. The flow is the only state this class adds beyond the bundler.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.feed.FeedEffect
import com.obletix.feature.feed.FeedInit
import com.obletix.feature.feed.FeedUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.navigation.NavigationFocusListener
import com.obletix.navigation.data.Refreshable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class FeedFeatureScreen(
    lifecycle: LifecycleOwner
) : FlowFeatureScreen<Model, Event, Effect>(
    lifecycle = lifecycle
), Refreshable, NavigationFocusListener {

    /**
     * Holds one replayed event plus five extra buffer slots. While no one collects, only the
     * newest event is kept. For example, onRefresh followed by onFocused leaves only
     * PermissionRequested for the first collector. With a slow collector, up to six events can
     * wait. After that, tryEmit returns false and the event is not delivered.
     */
    private val events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 5
    )

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "feed",
        serializer = Model.serializer(),
        default = Model()
    )

    override val init: FlowInit<Model, Effect>
        get() = FeedInit()

    override val update: FlowUpdate<Model, Event, Effect>
        get() = FeedUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        // Each call builds a new FeedEffect from fourteen services on the component.
        return FeedEffect(
            analytics = component.analytics,
            apiFeed = component.feedApi,
            apiPoll = component.pollApi,
            apiPost = component.postApi,
            databaseFeed = component.feedDatabase,
            databasePost = component.postDatabase,
            feature = component.featureConfig,
            location = component.locationService,
            log = component.logService,
            navigator = component.navigator,
            permission = component.permissionManager,
            share = component.shareHelper,
            preferences = component.feedPreferences,
            user = component.userPreferences
        )
    }

    override fun getView(view: View): FlowView<Model, Event> {
        // Requires a FlowView with id screen_feed_list in the inflated layout. Otherwise the cast
        // throws.
        return view.findViewById<View>(R.id.screen_feed_list) as FlowView<Model, Event>
    }

    override fun getEvents(component: ActivityComponent): Flow<Event> {
        // The component argument is not used. Every call returns a read-only view of the same
        // events flow, so all callers share one stream.
        return events.asSharedFlow()
    }

    override fun onRefresh() {
        // tryEmit does not suspend, so it can be called from a plain callback. Its result is
        // ignored, which means a refresh that finds the buffer full is dropped.
        events.tryEmit(Event.Refresh.Requested)
    }

    override fun onFocused() {
        // Emits a location permission request on every focus, including repeated ones. The
        // feature's update logic sees each of them.
        events.tryEmit(Event.Location.PermissionRequested)
    }

}
