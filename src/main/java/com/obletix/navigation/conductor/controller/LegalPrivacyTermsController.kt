package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.legal.privacy.terms.LegalPrivacyTermsEffect
import com.obletix.feature.legal.privacy.terms.LegalPrivacyTermsInit
import com.obletix.feature.legal.privacy.terms.LegalPrivacyTermsUpdate
import com.obletix.feature.legal.privacy.terms.domain.Effect
import com.obletix.feature.legal.privacy.terms.domain.Event
import com.obletix.feature.legal.privacy.terms.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LegalPrivacyTermsController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_legal_privacy_terms

    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("legal_privacy_terms_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = LegalPrivacyTermsInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = LegalPrivacyTermsUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        LegalPrivacyTermsEffect(
            navigator = component.navigator
        )

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_legal_privacy_terms) as FlowView<Model, Event>
}
