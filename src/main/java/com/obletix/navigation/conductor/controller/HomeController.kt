/*
 * Hosts the home screen: a flow-driven controller whose model holds the active tab and the tab
 * list, and which passes its own lifecycle and listener callbacks on to one feature screen per
 * listed tab. The tab and the list travel as JSON strings in the args bundle, written by the
 * secondary constructor and decoded again on every read. Lifecycle calls reach the screens in list
 * order, after super on the way up and before super in onDestroyView. Tab changes from outside go
 * through setTab into a shared event flow that getEvents hands to the base controller.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.home.HomeEffect
import com.obletix.home.HomeInit
import com.obletix.home.HomeUpdate
import com.obletix.home.Layout
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Event
import com.obletix.home.domain.Model
import com.obletix.navigation.HomeTab
import com.obletix.navigation.HomeTabListener
import com.obletix.navigation.NavigationFocusListener
import com.obletix.navigation.conductor.delegate.DelegateEventHandler
import com.obletix.navigation.conductor.feature.FeatureScreen
import com.obletix.navigation.conductor.feature.screen.AchievementsListFeatureScreen
import com.obletix.navigation.conductor.feature.screen.ActivityListFeatureScreen
import com.obletix.navigation.conductor.feature.screen.FeedFeatureScreen
import com.obletix.navigation.conductor.feature.screen.SettingsFeatureScreen
import com.obletix.navigation.conductor.feature.screen.UserProfileFeatureScreen
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.navigation.data.Refreshable
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.payment.PaymentOperator
import com.obletix.payment.PaymentOperatorListener

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class HomeController constructor(
    bundle: Bundle? = null
) : FlowController<Model, Event, Effect>(bundle), Refreshable, HomeTabListener, NavigationFocusListener,
    PaymentOperatorListener, MediaResultListener {

    override val layout: Int
    private val ids: Layout = Layout()

    /**
     * Property initializers and init blocks run in source order, so ids is already built when
     * layout is assigned here.
     */
    init {
        layout = ids.layout
    }

    /**
     * Built during construction, so tab and tabs are read from args at that moment; they are
     * getters without backing fields, so declaring them further down still works. For example,
     * args for (Feed, [Feed, Settings]) give a default of Model(active = Feed, tabs = [Feed,
     * Settings]).
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        KEY,
        Model.serializer(),
        Model(active = tab, tabs = tabs)
    )

    /**
     * Falls back to the first listed tab when KEY_TAB is absent; if KEY_TABS is absent too, tabs
     * is empty and first() throws NoSuchElementException.
     */
    private val tab: HomeTab
        get() = args.getString(KEY_TAB)
            ?.let { Json.decodeFromString(HomeTab.serializer(), it) } ?: tabs.first()

    /**
     * Decoded afresh on each access, so every loop over the screens below parses the JSON again; a
     * missing key yields an empty list, and then no screen receives any call.
     */
    private val tabs: List<HomeTab>
        get() = args.getString(KEY_TABS)
            ?.let { Json.decodeFromString(ListSerializer(HomeTab.serializer()), it) }
            ?: emptyList()

    /**
     * Serializes both values into a new bundle that the primary constructor passes to the base, so
     * the tab and the list survive wherever args do; e.g. (Feed, [Feed, Settings]) stores one
     * encoded tab and a two-element encoded list.
     */
    constructor(
        tab: HomeTab,
        tabs: List<HomeTab>
    ) : this(
        Bundle().apply {
            putString(KEY_TAB, Json.encodeToString(HomeTab.serializer(), tab))
            putString(KEY_TABS, Json.encodeToString(ListSerializer(HomeTab.serializer()), tabs))
        }
    )

    /**
     * Created on first use by getScreen and kept for the controller's life; each screen is handed
     * this controller.
     */
    private val tabFeed: FeedFeatureScreen by lazy { FeedFeatureScreen(this) }

    private val tabSettings: SettingsFeatureScreen by lazy { SettingsFeatureScreen(this) }
    private val tabActivity: ActivityListFeatureScreen by lazy { ActivityListFeatureScreen(this) }
    private val tabAchievements: AchievementsListFeatureScreen by lazy { AchievementsListFeatureScreen(this) }

    private val tabProfile: UserProfileFeatureScreen by lazy { UserProfileFeatureScreen(this) }

    /**
     * replay = 1 keeps the latest event for a collector that subscribes later, so a setTab made
     * before collection starts is not lost, though only the last one survives; with subscribers,
     * up to 6 events (1 + 5) can wait in the buffer.
     */
    private val events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 5,
    )

    /**
     * Screens get onCreate only when the activity is an ActivityComponentHolder with a non-null
     * component; otherwise they are still built later by getScreen but never see onCreate.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        (activity as? ActivityComponentHolder)?.component?.let { component ->
            tabs
                .mapNotNull { getScreen(it) }
                .forEach { it.onCreate(args, component) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // super inflates the layout first, because tab screens find their views in it. With no
        // component holder, no tab screen gets its view.
        val view = super.onCreateView(inflater, container, savedViewState)
        (activity as? ActivityComponentHolder)?.component?.let { component ->
            tabs
                .mapNotNull { getScreen(it) }
                .forEach { it.onViewCreated(view, component) }
        }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        tabs
            .mapNotNull { getScreen(it) }
            .forEach { it.onAttach() }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        tabs
            .mapNotNull { getScreen(it) }
            .forEach { it.onDetach() }
    }

    /**
     * Unlike onContextAvailable, this runs whether or not a component existed, so a screen can get
     * onDestroy without having had onCreate.
     */
    override fun onContextUnavailable() {
        super.onContextUnavailable()
        tabs
            .mapNotNull { getScreen(it) }
            .forEach { it.onDestroy() }
    }

    /**
     * Every screen writes into the same outState as super, so their keys must not clash with each
     * other.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabs
            .mapNotNull { getScreen(it) }
            .forEach { it.onSaveInstanceState(outState) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        tabs
            .mapNotNull { getScreen(it) }
            .forEach { it.onRestoreInstanceState(savedInstanceState) }
    }

    /**
     * Screens are told before super runs, the reverse of the order in onCreateView.
     */
    override fun onDestroyView(view: View) {
        tabs
            .mapNotNull { getScreen(it) }
            .forEach { it.onDestroyView() }
        super.onDestroyView(view)
    }

    /**
     * A new HomeUpdate on each read; getUpdate wraps it in DelegateEventHandler.
     */
    private val eventHandler: FlowEventHandler<Model, Event, Effect>
        get() = HomeUpdate()

    override fun getInit(): FlowInit<Model, Effect> = HomeInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = DelegateEventHandler(eventHandler)

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        getTaskHandler(component)

    /**
     * Builds HomeEffect from six services of the activity component; getEffect returns it
     * unchanged.
     */
    private fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<Effect, Event> {
        return HomeEffect(
            activity = component.activityDatabase,
            analytics = component.analytics,
            feedback = component.feedback,
            home = component.homePreferences,
            log = component.logService,
            navigator = component.navigator,
        )
    }

    /**
     * Ignores the component and returns the same shared flow every time, so any collector receives
     * the setTab events.
     */
    override fun getEvents(component: ActivityComponent): Flow<Event> {
        return events
    }

    /**
     * The view found by ids.root must be a FlowView, or the cast throws ClassCastException; the
     * type arguments are not checked at runtime.
     */
    override fun getView(view: View): FlowView<Model, Event> {
        return view.findViewById<View>(ids.root) as FlowView<Model, Event>
    }

    /**
     * Only screens implementing Refreshable are refreshed; the focus, payment and media callbacks
     * below filter by their own interfaces in the same way.
     */
    override fun onRefresh() {
        tabs
            .mapNotNull { getScreen(it) }
            .filterIsInstance<Refreshable>()
            .forEach { it.onRefresh() }
    }

    override fun onFocused() {
        tabs
            .mapNotNull { getScreen(it) }
            .filterIsInstance<NavigationFocusListener>()
            .forEach { it.onFocused() }
    }

    override fun onNewValue(value: PaymentOperator) {
        tabs
            .mapNotNull { getScreen(it) }
            .filterIsInstance<PaymentOperatorListener>()
            .forEach { it.onNewValue(value) }
    }

    override fun onNewResult(id: Long, result: MediaResult) {
        tabs
            .mapNotNull { getScreen(it) }
            .filterIsInstance<MediaResultListener>()
            .forEach { it.onNewResult(id, result) }
    }

    override fun setTab(tab: HomeTab) {
        // tryEmit never suspends; it returns false and the event is dropped only when subscribers
        // exist and all 6 buffer slots are full.
        events.tryEmit(Event.TabSelected(tab))
    }

    /**
     * Each tab always maps to the same instance, so a tab listed twice gets every lifecycle call
     * twice. A tab whose feature screen is not built yet has no screen.
     */
    private fun getScreen(tab: HomeTab): FeatureScreen? {
        // With no else branch, this when must cover every HomeTab value, so a new tab needs a
        // branch here; each call also forces that tab's lazy screen to be built.
        return when (tab) {
            HomeTab.Feed -> tabFeed
            HomeTab.ActivityList -> tabActivity
            HomeTab.AchievementList -> tabAchievements
            HomeTab.Profile -> tabProfile
            HomeTab.Settings -> tabSettings
        }
    }
}

/**
 * Argument keys read by tab and tabs; KEY names the saved home model.
 */
private const val KEY_TAB = "tab"
private const val KEY_TABS = "tabs"

private const val KEY = "home_model"
