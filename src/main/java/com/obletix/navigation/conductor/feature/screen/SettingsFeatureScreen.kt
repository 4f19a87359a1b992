/*
 * Connects the settings feature to the FlowFeatureScreen base. The overrides provide a
 * serializable model bundler, fresh init and update instances, an effect handler that uses three
 * component services, and the settings view looked up by id.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.settings.SettingsEffect
import com.obletix.settings.SettingsInit
import com.obletix.settings.SettingsUpdate
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model

internal class SettingsFeatureScreen(
    lifecycle: LifecycleOwner
) : FlowFeatureScreen<Model, Event, Effect>(
    lifecycle = lifecycle
) {

    /**
     * Created once for each screen instance. The key "settings_model" names where this screen's
     * serialized Model is stored, separate from the other screens' keys.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "settings_model",
        serializer = Model.serializer(),
        default = Model()
    )

    /**
     * Both init and update are getters, so each read returns a new SettingsInit or SettingsUpdate.
     */
    override val init: FlowInit<Model, Effect>
        get() = SettingsInit()

    override val update: FlowUpdate<Model, Event, Effect>
        get() = SettingsUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        // Each call creates a new SettingsEffect from the analytics, application config and
        // navigator on the component.
        return SettingsEffect(
            analytics = component.analytics,
            config = component.applicationConfig,
            navigator = component.navigator
        )
    }

    override fun getView(view: View): FlowView<Model, Event> {
        // The layout must contain a FlowView with id screen_settings. If it does not, the cast
        // throws when the view is requested.
        return view.findViewById<View>(R.id.screen_settings) as FlowView<Model, Event>
    }

}
