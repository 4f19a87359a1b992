/*
 * Hosts the age-input authentication screen on a Mobius loop. It supplies the layout, the start
 * and update logic, an effect handler built from activity-scoped dependencies, and the view that
 * renders models and sends events. The model is written to and read back from a bundle through a
 * serializer.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.auth.age.input.AuthAgeInputEffectBuilder
import com.obletix.auth.age.input.AuthAgeInputInit
import com.obletix.auth.age.input.AuthAgeInputUpdate
import com.obletix.auth.age.input.domain.Effect
import com.obletix.auth.age.input.domain.Event
import com.obletix.auth.age.input.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import io.reactivex.ObservableTransformer

class AuthAgeInputController(args: Bundle? = null) : MobiusController<
        Model,
        Event,
        Effect
        >(args) {

    override val layout: Int = R.layout.screen_auth_age_input
    // The model is stored under the "auth_age_input" key with its generated serializer, and
    // Model() is used when nothing is stored.
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "auth_age_input",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = AuthAgeInputInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = AuthAgeInputUpdate()

    // Effects are turned back into events by a transformer built from the component's analytics,
    // auth API, navigator, registration preferences and scheduler pool.
    @Suppress("UNCHECKED_CAST")
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = AuthAgeInputEffectBuilder(
        analytics = component.analytics,
        api = component.authApi,
        navigator = component.navigator,
        preferences = component.registrationPreferences,
        schedulers = component.schedulerPool
    ).build()

    // The inflated layout must contain a view with this id that implements ScreenView, otherwise
    // the cast throws.
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_auth_age_input) as ScreenView<Model, Event>

}
