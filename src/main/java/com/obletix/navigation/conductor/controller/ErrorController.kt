/*
 * Shows an error screen as a Mobius loop whose input is an ErrorResult, stored as JSON in the
 * controller's arguments. The init receives the decoded error, and the update needs no inputs.
 * Effects come from an ErrorEffectHandler that uses only the navigator and the scheduler pool.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.error.ErrorEffectHandler
import com.obletix.error.ErrorInit
import com.obletix.error.ErrorResult
import com.obletix.error.ErrorUpdate
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Event
import com.obletix.error.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import io.reactivex.ObservableTransformer
import kotlinx.serialization.json.Json

internal class ErrorController constructor(
    bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(
    bundle
) {

    /**
     * Serialises the error into the arguments so the bundle constructor can rebuild the screen
     * with the same error.
     */
    constructor(error: ErrorResult) : this(
        Bundle().apply {
            putString("error", Json.encodeToString(ErrorResult.serializer(), error))
        }
    )

    override val layout: Int = R.layout.screen_error

    /**
     * Decoded from the arguments each time it is read, so no decoded copy is kept as a field.
     */
    private val error: ErrorResult get() = Json.decodeFromString(
        ErrorResult.serializer(),
        args.getString("error") ?: ""
    )

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "error_model",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> {
        // The error reaches the loop only through the init; the update receives no inputs.
        return ErrorInit(error)
    }

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> {
        return ErrorUpdate()
    }

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        // Effects can navigate and pick schedulers but cannot reach any other services.
        return ErrorEffectHandler(
            navigator = component.navigator,
            scheduler = component.schedulerPool
        ).build()
    }

    override fun getView(view: View): ScreenView<Model, Event> {
        return view.findViewById(R.id.screen_error)
    }
}
