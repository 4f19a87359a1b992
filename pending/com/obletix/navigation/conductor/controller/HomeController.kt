package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.architecture.FlowView
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.home.HomeEffect
import com.obletix.home.HomeInit
import com.obletix.home.HomeUpdate
import com.obletix.home.Layout
import com.obletix.home.domain.Event
import com.obletix.home.domain.Model
import com.obletix.navigation.NavigationFocusListener
import com.obletix.navigation.RefreshableScreen
import com.obletix.navigation.conductor.feature.FeatureScreen
import com.obletix.navigation.conductor.feature.screen.ActivityListFeatureScreen
import com.obletix.navigation.conductor.feature.screen.FeedFeatureScreen
import com.obletix.navigation.conductor.feature.screen.MessageCenterFeatureScreen
import com.obletix.navigation.conductor.feature.screen.SettingsFeatureScreen
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.navigation.home.HomeTab
import com.obletix.navigation.home.HomeTabListener

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class HomeController constructor(
    bundle: Bundle? = null
) : FlowController(bundle), RefreshableScreen, HomeTabListener, NavigationFocusListener {

    override val layout: Int
    private val ids: Layout = Layout()

    init {
        layout = ids.layout
    }

    /**
     * The tab and tab list come from the args getters below. These are computed on each access, so
     * they are already readable while this initializer runs.
     */
    override val bundler: ModelBundler = SerializableModelBundler(
        KEY,
        Model.serializer(),
        Model(tab = tab, tabs = tabs)
    )

    override val isFullScreen: Boolean = true

    /**
     * Lazy, so only screens for tabs that getScreen is asked for are ever built.
     */
    private val tabFeed: FeedFeatureScreen by lazy { FeedFeatureScreen(this) }
    private val tabActivityList: ActivityListFeatureScreen by lazy { ActivityListFeatureScreen(this) }
    private val tabMessageCenter: MessageCenterFeatureScreen by lazy { MessageCenterFeatureScreen(this) }
    private val tabSettings: SettingsFeatureScreen by lazy { SettingsFeatureScreen(this) }

    /**
     * Without KEY_TAB, this falls back to the first listed tab, so the tab list must then be
     * non-empty.
     */
    private val tab: HomeTab
        get() = args.getString(KEY_TAB)
            ?.let { Json.decodeFromString(HomeTab.serializer(), it) } ?: tabs.first()

    /**
     * Without KEY_TABS there are no tabs, so no tab screen is created or receives any lifecycle
     * call.
     */
    private val tabs: List<HomeTab>
        get() = args.getString(KEY_TABS)
            ?.let { Json.decodeFromString(ListSerializer(HomeTab.serializer()), it) }
            ?: emptyList()

    /**
     * Both values are kept only as JSON strings in the args bundle; the getters above decode them
     * again on every read.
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
     * replay = 1 keeps the latest tab selection for a collector that subscribes after setTab. The
     * extra capacity lets tryEmit succeed while up to six events wait on a slow collector; beyond
     * that the event is dropped.
     */
    private val events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 5,
    )

    override fun onComponentAvailable(component: ApplicationComponent) {
        super.onComponentAvailable(component)

        tabs
            .map { getScreen(it) }
            .forEach { it.onCreate(args, component) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // super inflates the layout first, because tab views are added into its containers. With
        // no component holder, no tab content is added.
        val view = super.onCreateView(inflater, container, savedViewState)
        (activity?.application as? ApplicationComponentHolder)?.component?.let { component ->
            tabs.forEachIndexed { index: Int, tab: HomeTab ->
                getScreen(tab).onCreateView(
                    inflater = inflater,
                    container = container,
                    savedViewState = savedViewState,
                    component = component
                ).also {
                    // Tabs after the fourth get no container, so their view is created but never
                    // attached.
                    getContent(view, index)?.addView(it)
                }
            }
        }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        tabs
            .map { getScreen(it) }
            .forEach { it.onAttach() }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        tabs
            .map { getScreen(it) }
            .forEach { it.onDetach() }
    }

    override fun onContextUnavailable() {
        super.onContextUnavailable()
        tabs
            .map { getScreen(it) }
            .forEach { it.onDestroy() }
    }

    /**
     * All tab screens write into this controller's bundle, so their keys must not collide.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabs
            .map { getScreen(it) }
            .forEach { it.onSaveInstanceState(outState) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        tabs
            .map { getScreen(it) }
            .forEach { it.onRestoreInstanceState(savedInstanceState) }
    }

    override fun onDestroyView(view: View) {
        // Tab views are torn down before super, the reverse of the order they were created in.
        tabs
            .map { getScreen(it) }
            .forEach { it.onDestroyView() }
        super.onDestroyView(view)
    }

    override val init: FlowInit
        get() = HomeInit()
    override val eventHandler: FlowEventHandler
        get() = HomeUpdate()

    override fun getTaskHandler(component: ApplicationComponent): FlowTaskHandler {
        return HomeEffect(
            activityDatabase = component.activityDatabase,
            analytics = component.analytics,
            feedback = component.feedback,
            preferences = component.homePreferences,
            logService = component.logService,
            navigator = component.navigator,
            messageRepository = component.messageRepository,
        )
    }

    override fun getEvents(component: ApplicationComponent): Flow<Event> {
        return events
    }

    override fun getView(view: View): FlowView {
        return view.findViewById(ids.root)
    }

    override fun onRefresh() {
        // Only screens that implement RefreshableScreen are refreshed; the others are skipped.
        tabs
            .map { getScreen(it) }
            .filterIsInstance<RefreshableScreen>()
            .forEach { it.onRefresh() }
    }

    override fun onFocused() {
        tabs
            .map { getScreen(it) }
            .filterIsInstance<NavigationFocusListener>()
            .forEach { it.onFocused() }
    }

    override fun setTab(tab: HomeTab) {
        // Non-suspending, so this can be called from any thread; a false result is ignored.
        events.tryEmit(Event.TabSelected(tab))
    }

    // Container for the tab at the given position; only four slots exist in the layout.
    private fun getContent(view: View, index: Int): ViewGroup? {
        return when (index) {
            0 -> view.findViewById(ids.content1)
            1 -> view.findViewById(ids.content2)
            2 -> view.findViewById(ids.content3)
            3 -> view.findViewById(ids.content4)
            else -> null
        }
    }

    /**
     * Each tab always maps to the same instance, so a tab listed twice gets every lifecycle call
     * twice.
     */
    private fun getScreen(tab: HomeTab): FeatureScreen {
        return when (tab) {
            HomeTab.Feed -> tabFeed
            HomeTab.ActivityList -> tabActivityList
            HomeTab.MessageCenter -> tabMessageCenter
            HomeTab.Settings -> tabSettings
        }
    }
}

private const val KEY_TAB = "tab"
private const val KEY_TABS = "tabs"

private const val KEY = "home_model"
