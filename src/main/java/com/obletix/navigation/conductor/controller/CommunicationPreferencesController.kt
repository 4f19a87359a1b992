/*
 * Hosts the communication preferences screen as a Mobius loop with no arguments of its own. The
 * init and update are built without inputs, and effects come from a
 * CommunicationPreferencesEffectBuilder. That builder gets analytics, the legal API, the navigator
 * and the scheduler pool from the activity component.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.preferences.communication.CommunicationPreferencesEffectBuilder
import com.obletix.preferences.communication.CommunicationPreferencesInit
import com.obletix.preferences.communication.CommunicationPreferencesUpdate
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Event
import com.obletix.preferences.communication.domain.Model
import io.reactivex.ObservableTransformer

internal class CommunicationPreferencesController constructor(
    bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(
    bundle
) {

    override val layout: Int = R.layout.screen_communication_preferences

    /**
     * The model is stored under this key across state saves, and Model() is used when nothing was
     * saved.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "communication_preferences_model",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> {
        return CommunicationPreferencesInit()
    }

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> {
        return CommunicationPreferencesUpdate()
    }

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        // The effect builder depends only on services from the activity component and on no screen
        // state.
        return CommunicationPreferencesEffectBuilder(
            analytics = component.analytics,
            api = component.legalApi,
            navigator = component.navigator,
            scheduler = component.schedulerPool
        ).build()
    }

    /**
     * The layout must contain a ScreenView with this id, or the result will be null or the wrong
     * type.
     */
    override fun getView(view: View): ScreenView<Model, Event> {
        return view.findViewById(R.id.screen_communication_preferences)
    }
}
