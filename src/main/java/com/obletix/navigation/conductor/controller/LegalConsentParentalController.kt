/*
 * Hosts the parental legal consent screen as a Compose flow controller, supplying its init, update
 * handler and effect handler, and a view that draws LegalConsentParentalScreen through
 * LegalConsentParentalReducer. The same default Model instance is given to the bundler and to the
 * view, and effects reach the legal API and the navigator taken from the activity component.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.Composable

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.legal.consent.parental.LegalConsentParentalEffect
import com.obletix.feature.legal.consent.parental.LegalConsentParentalInit
import com.obletix.feature.legal.consent.parental.LegalConsentParentalReducer
import com.obletix.feature.legal.consent.parental.LegalConsentParentalUpdate
import com.obletix.feature.legal.consent.parental.domain.Event
import com.obletix.feature.legal.consent.parental.domain.Model
import com.obletix.feature.legal.consent.parental.domain.Render
import com.obletix.feature.legal.consent.parental.ui.LegalConsentParentalScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LegalConsentParentalController(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    private val model = Model()

    /**
     * The model is saved and restored under the key "legal_consent_parental_model", with the
     * default instance above used as its starting value.
     */
    override val bundler: ModelBundler<*> = SerializableModelBundler(
        KEY_MODEL,
        Model.serializer(),
        model
    )

    /**
     * A new init and a new update handler are created on every read.
     */
    override val init: FlowInit<*, *>
        get() = LegalConsentParentalInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = LegalConsentParentalUpdate()

    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        return LegalConsentParentalEffect(
            api = component.legalApi,
            navigator = component.navigator,
        )
    }

    /**
     * The view receives the same default model instance as the bundler, so both start from
     * identical state.
     */
    override fun getView(context: Context): FlowComposeView<*, *, *> {
        return FlowComposeView(
            context = context,
            model = model,
            reducer = LegalConsentParentalReducer(),
            content = legalConsentParentalScreen
        )
    }
}

private const val KEY_MODEL = "legal_consent_parental_model"

/**
 * Top-level lambda reused by each view; unlike the landing screen, no modifier is passed, so
 * sizing is left to the screen itself.
 */
private val legalConsentParentalScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> LegalConsentParentalScreen(render, events) }
