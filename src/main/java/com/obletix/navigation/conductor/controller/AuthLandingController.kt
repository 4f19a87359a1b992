/*
 * Connects the auth landing screen to the FlowController base, the Flow counterpart of the
 * MobiusController screens. Here getInit and getUpdate take no ActivityComponent, so init and
 * update are built with no dependencies. Only the effect uses the component, for analytics,
 * package config and navigator, and it is returned as an AuthLandingEffect instance rather than
 * built through a builder.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.landing.AuthLandingEffect
import com.obletix.feature.auth.landing.AuthLandingInit
import com.obletix.feature.auth.landing.AuthLandingUpdate
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthLandingController(
        bundle: Bundle? = null
) : FlowController<Model, Event, Effect>(bundle) {

    override val layout = R.layout.screen_auth_landing
    override val bundler = SerializableModelBundler("auth_landing", Model.serializer(), Model())
    override fun getInit(): FlowInit<Model, Effect> = AuthLandingInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthLandingUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = AuthLandingEffect(
            analytics = component.analytics,
            config = component.packageConfig,
            navigator = component.navigator
    )

    /**
     * The screen_auth_landing view must exist in the layout and implement FlowView, or the cast
     * throws; only the raw type is checked, not the Model and Event arguments.
     */
    override fun getView(view: View): FlowView<Model, Event> =
            view.findViewById<View>(R.id.screen_auth_landing) as FlowView<Model, Event>
}
