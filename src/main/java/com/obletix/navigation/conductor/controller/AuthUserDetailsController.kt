/*
 * Wires the auth user details screen into the FlowController loop. It names the layout and the
 * view inside it that renders the Model and emits Events, picks the init and update logic, and
 * builds the effect handler from services held by the activity component. The Model is saved and
 * restored through a serializable bundler, and the state Bundle given to the constructor is passed
 * straight to FlowController.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.user.details.AuthUserDetailsEffect
import com.obletix.feature.auth.user.details.AuthUserDetailsInit
import com.obletix.feature.auth.user.details.AuthUserDetailsUpdate
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthUserDetailsController(state: Bundle? = null) : FlowController<Model, Event, Effect>(state) {

    override val layout: Int = R.layout.screen_auth_user_details
    /**
     * The bundler is built from a storage key, the Model serializer and a fresh Model(), so Model
     * must stay serializable for save and restore to work.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler("auth_user_details_model", Model.serializer(), Model())
    override fun getInit(): FlowInit<Model, Effect> = AuthUserDetailsInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthUserDetailsUpdate()

    /**
     * A new effect handler is created on each call, and its analytics, API, navigator and
     * registration preferences are all taken from the given component.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        return AuthUserDetailsEffect(
                analytics = component.analytics,
                authApi = component.authApi,
                navigator = component.navigator,
                preferences = component.registrationPreferences
        )
    }

    /**
     * The cast is unchecked because generic types are erased at runtime, so it throws if the
     * layout lacks this id or the view found there is not a FlowView.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
            view.findViewById<View>(R.id.screen_auth_user_details) as FlowView<Model, Event>
}
