/*
 * Hosts the privacy summary screen as a Compose-based flow controller. One Model instance is both
 * the bundler's default and the starting model given to the FlowComposeView. The view's reducer
 * turns that model into Render for LegalPrivacySummaryScreen. Events from the screen go to the
 * update, and tasks go to the effect built with the legal API and the navigator. Init and update
 * are created anew each time their properties are read.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.Composable

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.legal.privacy.summary.LegalPrivacySummaryEffect
import com.obletix.feature.legal.privacy.summary.LegalPrivacySummaryInit
import com.obletix.feature.legal.privacy.summary.LegalPrivacySummaryReducer
import com.obletix.feature.legal.privacy.summary.LegalPrivacySummaryUpdate
import com.obletix.feature.legal.privacy.summary.domain.Event
import com.obletix.feature.legal.privacy.summary.domain.Model
import com.obletix.feature.legal.privacy.summary.domain.Render
import com.obletix.feature.legal.privacy.summary.ui.LegalPrivacySummaryScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LegalPrivacySummaryController(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    /**
     * Shared by the bundler and getView. It is created once per controller instance, so both start
     * from the same Model.
     */
    private val model = Model()

    override val bundler: ModelBundler<*> = SerializableModelBundler(
        KEY_MODEL,
        Model.serializer(),
        model
    )

    /**
     * A getter, not a stored value, so each access returns a new instance.
     */
    override val init: FlowInit<*, *>
        get() = LegalPrivacySummaryInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = LegalPrivacySummaryUpdate()

    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        return LegalPrivacySummaryEffect(
            api = component.legalApi,
            navigator = component.navigator,
        )
    }

    override fun getView(context: Context): FlowComposeView<*, *, *> {
        return FlowComposeView(
            context = context,
            model = model,
            reducer = LegalPrivacySummaryReducer(),
            content = legalPrivacySummaryScreen
        )
    }
}

private const val KEY_MODEL = "legal_privacy_summary_model"

/**
 * Adapts the screen composable to the content signature that FlowComposeView takes: a Render and
 * an event callback in, nothing out.
 */
private val legalPrivacySummaryScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> LegalPrivacySummaryScreen(render, events) }
