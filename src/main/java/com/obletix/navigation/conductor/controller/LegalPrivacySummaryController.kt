package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.legal.privacy.summary.LegalPrivacySummaryEffect
import com.obletix.feature.legal.privacy.summary.LegalPrivacySummaryInit
import com.obletix.feature.legal.privacy.summary.LegalPrivacySummaryUpdate
import com.obletix.feature.legal.privacy.summary.domain.Effect
import com.obletix.feature.legal.privacy.summary.domain.Event
import com.obletix.feature.legal.privacy.summary.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LegalPrivacySummaryController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_legal_privacy_summary

    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("legal_privacy_summary_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = LegalPrivacySummaryInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = LegalPrivacySummaryUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        LegalPrivacySummaryEffect(
            api = component.legalApi,
            navigator = component.navigator
        )

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_legal_privacy_summary) as FlowView<Model, Event>
}
