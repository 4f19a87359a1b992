/*
 * Hosts the privacy intro screen as a Compose flow controller, supplying its init, update handler
 * and effect handler, and a view that draws LegalPrivacyIntroScreen through
 * LegalPrivacyIntroReducer. A single default Model instance is shared by the bundler and the view.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.Composable

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.legal.privacy.intro.LegalPrivacyIntroEffect
import com.obletix.feature.legal.privacy.intro.LegalPrivacyIntroInit
import com.obletix.feature.legal.privacy.intro.LegalPrivacyIntroReducer
import com.obletix.feature.legal.privacy.intro.LegalPrivacyIntroUpdate
import com.obletix.feature.legal.privacy.intro.domain.Event
import com.obletix.feature.legal.privacy.intro.domain.Model
import com.obletix.feature.legal.privacy.intro.domain.Render
import com.obletix.feature.legal.privacy.intro.ui.LegalPrivacyIntroScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LegalPrivacyIntroController constructor(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    private val model = Model()

    /**
     * The model is saved under "legal_privacy_intro_model", with the default instance above as its
     * starting value.
     */
    override val bundler: ModelBundler<*> = SerializableModelBundler(
        KEY_MODEL,
        Model.serializer(),
        model
    )

    /**
     * Init and update are rebuilt on every read.
     */
    override val init: FlowInit<*, *>
        get() = LegalPrivacyIntroInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = LegalPrivacyIntroUpdate()

    /**
     * The only dependency taken from the activity component is the navigator, so these effects can
     * do nothing beyond what the navigator offers.
     */
    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        return LegalPrivacyIntroEffect(
            navigator = component.navigator,
        )
    }

    /**
     * A new FlowComposeView is built on each call, always with the same model instance that the
     * bundler holds.
     */
    override fun getView(context: Context): FlowComposeView<*, *, *> {
        return FlowComposeView(
            context = context,
            model = model,
            reducer = LegalPrivacyIntroReducer(),
            content = legalPrivacyIntroScreen
        )
    }
}

private const val KEY_MODEL = "legal_privacy_intro_model"

/**
 * Top-level lambda reused by every view; no modifier is passed, so the screen decides its own
 * size.
 */
private val legalPrivacyIntroScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> LegalPrivacyIntroScreen(render, events) }
