/*
 * Runs the splash screen as a flow controller, and SplashInit receives the destination given at
 * construction. The destination travels as nullable JSON in the args, and the destination getter
 * decodes it when init is built. The effect is given analytics, logging, maintenance, navigator,
 * splash preferences, registration preferences and the API token manager from the activity
 * component.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.Destination
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.splash.SplashEffect
import com.obletix.splash.SplashInit
import com.obletix.splash.SplashUpdate
import com.obletix.splash.domain.Effect
import com.obletix.splash.domain.Event
import com.obletix.splash.domain.Model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class SplashController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    /**
     * The destination to open after the splash is kept as a JSON string in args; null keeps the
     * stored one.
     */
    constructor(destination: Destination?) : this(
        Bundle().apply {
            // A null destination is encoded as the JSON literal null rather than left out, so this
            // constructor always writes the key.
            putString(KEY_DESTINATION, Json.encodeToString(Destination.serializer().nullable, destination))
        }
    )

    /**
     * Null in two cases: the key is absent, as with the bundle-only constructor, or the stored
     * value is JSON null. For example, SplashController(null) stores "null", which decodes back to
     * null.
     */
    private val destination: Destination?
        get() = args.getString(KEY_DESTINATION)
            ?.let { Json.decodeFromString(Destination.serializer().nullable, it) }

    override val layout: Int = R.layout.screen_splash

    override val bundler: ModelBundler<Model> = SerializableModelBundler("splash_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = SplashInit(destination)

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SplashUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SplashEffect(
        analytics = component.analytics,
        log = component.logService,
        maintenance = component.maintenance,
        navigator = component.navigator,
        preferences = component.splashPreferences,
        registration = component.registrationPreferences,
        token = component.apiTokenManager
    )

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_splash) as FlowView<Model, Event>

    private companion object {
        const val KEY_DESTINATION = "destination"
    }
}
