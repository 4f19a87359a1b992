/*
 * Connects the parental consent step of the auth flow to navigation as a FlowController. It gives
 * its base class the layout, a bundler keyed "auth_parental_consent" with Model() as its default,
 * and the init, update, effect and view of one loop. Unlike the marketing consent controller, it
 * passes its effect handler no API client or token store, only analytics, the navigator and the
 * registration preferences.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.consent.parental.AuthParentalConsentEffect
import com.obletix.feature.auth.consent.parental.AuthParentalConsentInit
import com.obletix.feature.auth.consent.parental.AuthParentalConsentUpdate
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.feature.auth.consent.parental.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthParentalConsentController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_auth_consent_parental

    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("auth_parental_consent", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = AuthParentalConsentInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthParentalConsentUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        AuthParentalConsentEffect(
            analytics = component.analytics,
            navigator = component.navigator,
            preferences = component.registrationPreferences
        )

    /**
     * Throws if the layout has no R.id.screen_auth_consent_parental view or that view is not a
     * FlowView.
     */
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_auth_consent_parental) as FlowView<Model, Event>
}
