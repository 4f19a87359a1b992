/*
 * Connects the marketing consent step of the auth flow to navigation as a FlowController. It
 * supplies its layout, a bundler for its Model, and the init, update, effect and view of one loop.
 * Event and Model are imported from a legacy.domain package while Effect comes from domain, so the
 * three type arguments span two packages. Dependencies reach only the effect handler, which takes
 * them from the ActivityComponent.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.consent.marketing.AuthMarketingConsentEffect
import com.obletix.feature.auth.consent.marketing.AuthMarketingConsentInit
import com.obletix.feature.auth.consent.marketing.AuthMarketingConsentUpdate
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.legacy.domain.Event
import com.obletix.feature.auth.consent.marketing.legacy.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthMarketingConsentController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_auth_consent_marketing

    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("auth_marketing_consent", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = AuthMarketingConsentInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthMarketingConsentUpdate()

    /**
     * Besides analytics, the navigator and the registration preferences, this effect handler also
     * gets the auth API and the API token preferences.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        AuthMarketingConsentEffect(
            analytics = component.analytics,
            api = component.authApi,
            navigator = component.navigator,
            preferences = component.registrationPreferences,
            token = component.apiTokenPreferences
        )

    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_auth_consent_marketing) as FlowView<Model, Event>
}
