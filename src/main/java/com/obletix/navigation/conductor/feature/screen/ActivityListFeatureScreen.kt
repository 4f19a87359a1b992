/*
 * Connects the activity list feature to the shared FlowFeatureScreen base. The overrides supply a
 * model bundler, the feature's init and update logic, an effect handler built from the activity
 * component, and the view found by id. The bundler is the only value this class keeps.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.activity.list.ActivityListEffect
import com.obletix.feature.activity.list.ActivityListInit
import com.obletix.feature.activity.list.ActivityListUpdate
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class ActivityListFeatureScreen(
    lifecycle: LifecycleOwner
) : FlowFeatureScreen<Model, Event, Effect>(
    lifecycle = lifecycle
) {

    /**
     * Built once for each screen instance. The key differs from "activity_list_legacy" used by the
     * legacy screen, so the two screens' serialized models stay under separate names.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "activity_list",
        serializer = Model.serializer(),
        default = Model()
    )

    /**
     * This is a getter, not a stored value, so every read creates a new ActivityListInit. The
     * update property below works the same way.
     */
    override val init: FlowInit<Model, Effect>
        get() = ActivityListInit()

    override val update: FlowUpdate<Model, Event, Effect>
        get() = ActivityListUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        // Each call builds a new effect handler from four services read off the given component.
        return ActivityListEffect(
            api = component.activityApi,
            database = component.activityDatabase,
            navigator = component.navigator,
            preferences = component.activityPreferences,
        )
    }

    override fun getView(view: View): FlowView<Model, Event> {
        // The inflated layout must contain a view with this id that implements FlowView. If the id
        // is missing, findViewById gives null and the cast throws. The Model and Event type
        // arguments are not checked at runtime.
        return view.findViewById<View>(R.id.screen_activity_list) as FlowView<Model, Event>
    }

}
