package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.legal.privacy.intro.LegalPrivacyIntroEffect
import com.obletix.feature.legal.privacy.intro.LegalPrivacyIntroInit
import com.obletix.feature.legal.privacy.intro.LegalPrivacyIntroUpdate
import com.obletix.feature.legal.privacy.intro.domain.Effect
import com.obletix.feature.legal.privacy.intro.domain.Event
import com.obletix.feature.legal.privacy.intro.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LegalPrivacyIntroController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_legal_privacy_intro

    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("legal_privacy_intro_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = LegalPrivacyIntroInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = LegalPrivacyIntroUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        LegalPrivacyIntroEffect(
            navigator = component.navigator
        )

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_legal_privacy_intro) as FlowView<Model, Event>
}
