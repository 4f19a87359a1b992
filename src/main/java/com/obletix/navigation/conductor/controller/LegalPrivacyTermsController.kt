/*
 * Hosts the privacy terms screen as a Compose-based flow controller. It is built the same way as
 * the summary screen, with its own model, key and types. One Model instance is the bundler's
 * default and also the FlowComposeView's starting model. The reducer maps that model to Render for
 * LegalPrivacyTermsScreen, and the task handler gets only the navigator.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.Composable

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.legal.privacy.terms.LegalPrivacyTermsEffect
import com.obletix.feature.legal.privacy.terms.LegalPrivacyTermsInit
import com.obletix.feature.legal.privacy.terms.LegalPrivacyTermsReducer
import com.obletix.feature.legal.privacy.terms.LegalPrivacyTermsUpdate
import com.obletix.feature.legal.privacy.terms.domain.Event
import com.obletix.feature.legal.privacy.terms.domain.Model
import com.obletix.feature.legal.privacy.terms.domain.Render
import com.obletix.feature.legal.privacy.terms.ui.LegalPrivacyTermsScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LegalPrivacyTermsController(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    /**
     * Kept in one field so the bundler and the view start from the same instance.
     */
    private val model = Model()

    override val bundler: ModelBundler<*> = SerializableModelBundler(
        KEY_MODEL,
        Model.serializer(),
        model
    )

    override val init: FlowInit<*, *>
        get() = LegalPrivacyTermsInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = LegalPrivacyTermsUpdate()

    /**
     * Builds a new effect on each call from the component passed in; only the navigator is needed.
     */
    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        return LegalPrivacyTermsEffect(
            navigator = component.navigator,
        )
    }

    override fun getView(context: Context): FlowComposeView<*, *, *> {
        return FlowComposeView(
            context = context,
            model = model,
            reducer = LegalPrivacyTermsReducer(),
            content = legalPrivacyTermsScreen
        )
    }
}

/**
 * Private to this file, so it does not clash with the summary controller's KEY_MODEL of the same
 * name in the same package.
 */
private const val KEY_MODEL = "legal_privacy_terms_model"

private val legalPrivacyTermsScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> LegalPrivacyTermsScreen(render, events) }
