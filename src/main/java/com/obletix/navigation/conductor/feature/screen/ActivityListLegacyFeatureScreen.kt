/*
 * Uses the same wiring as the non-legacy activity list screen, but with the init, update, effect
 * and domain types from the legacy package. It also has its own bundler key and view id. The class
 * keeps no state besides the bundler.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.activity.list.legacy.ActivityListEffect
import com.obletix.feature.activity.list.legacy.ActivityListInit
import com.obletix.feature.activity.list.legacy.ActivityListUpdate
import com.obletix.feature.activity.list.legacy.domain.Effect
import com.obletix.feature.activity.list.legacy.domain.Event
import com.obletix.feature.activity.list.legacy.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class ActivityListLegacyFeatureScreen(
    lifecycle: LifecycleOwner
) : FlowFeatureScreen<Model, Event, Effect>(
    lifecycle = lifecycle
) {

    /**
     * The key "activity_list_legacy" keeps this screen's serialized legacy Model apart from the
     * "activity_list" entry. That matters because the two Model types come from different
     * packages.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "activity_list_legacy",
        serializer = Model.serializer(),
        default = Model()
    )

    /**
     * Every read creates a new legacy ActivityListInit, and update does the same with
     * ActivityListUpdate. Neither instance is cached.
     */
    override val init: FlowInit<Model, Effect>
        get() = ActivityListInit()

    override val update: FlowUpdate<Model, Event, Effect>
        get() = ActivityListUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        // Takes the same four component services as the non-legacy screen but passes them to the
        // legacy effect class. A new handler is built on each call.
        return ActivityListEffect(
            api = component.activityApi,
            database = component.activityDatabase,
            navigator = component.navigator,
            preferences = component.activityPreferences,
        )
    }

    override fun getView(view: View): FlowView<Model, Event> {
        // Relies on the layout having the id screen_activity_list_legacy on a view that implements
        // FlowView. If that view is absent, the result is null and the cast fails.
        return view.findViewById<View>(R.id.screen_activity_list_legacy) as FlowView<Model, Event>
    }

}
