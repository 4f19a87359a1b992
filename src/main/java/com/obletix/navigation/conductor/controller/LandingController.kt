/*
 * Hosts the landing screen as a Compose flow controller: it supplies the landing init, update
 * handler, effect handler and a view that draws LandingScreen through LandingReducer. A single
 * default Model instance serves both as the bundler's default and as the model given to the view.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.landing.LandingEffect
import com.obletix.feature.landing.LandingInit
import com.obletix.feature.landing.LandingReducer
import com.obletix.feature.landing.LandingUpdate
import com.obletix.feature.landing.domain.Event
import com.obletix.feature.landing.domain.Model
import com.obletix.feature.landing.domain.Render
import com.obletix.feature.landing.ui.LandingScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class LandingController constructor(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    private val model = Model()

    override val bundler: ModelBundler<*> = SerializableModelBundler(
        KEY_MODEL,
        Model.serializer(),
        model
    )

    /**
     * Init and update are new instances on every read, so nothing is carried between calls.
     */
    override val init: FlowInit<*, *>
        get() = LandingInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = LandingUpdate()

    /**
     * The landing effects need only analytics and the navigator from the activity component.
     */
    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        return LandingEffect(
            analytics = component.analytics,
            navigator = component.navigator,
        )
    }

    override fun getView(context: Context): FlowComposeView<*, *, *> {
        return FlowComposeView(
            context = context,
            model = model,
            reducer = LandingReducer(),
            content = landingScreen
        )
    }
}

private const val KEY_MODEL = "landing_model"

/**
 * Kept at top level so one lambda is reused by every view; the landing screen is told to fill all
 * available space.
 */
private val landingScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> LandingScreen(Modifier.fillMaxSize(), render, events) }
