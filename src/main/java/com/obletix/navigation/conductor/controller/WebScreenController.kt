/*
 * Shows a web page through a Mobius loop on an XML layout, with FlowController handling the
 * lifecycle. The URL from the arguments goes into the start model, which is used only when no
 * model was saved. Effects get only the navigator.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.web.WebEffect
import com.obletix.web.WebInit
import com.obletix.web.WebUpdate
import com.obletix.web.domain.Effect
import com.obletix.web.domain.Event
import com.obletix.web.domain.Model

/**
 * Shows one URL in the in-app web view.
 */
class WebScreenController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    /**
     * The URL is kept in the arguments, so a recreated controller loads the same page.
     */
    constructor(url: String) : this(Bundle().apply { putString("url", url) })

    /**
     * This layout must contain a view with id screen_web, which getView casts.
     */
    override val layout: Int = R.layout.screen_web

    /**
     * The model is saved under web_model. After a restore, the saved model replaces this one, so
     * the loop resumes from it rather than from a fresh model for the URL.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "web_model",
        Model.serializer(),
        Model(url = args.getString("url") ?: "")
    )

    override fun getInit(): FlowInit<Model, Effect> = WebInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = WebUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = WebEffect(component.navigator)

    /**
     * A view with this id that is not a FlowView fails here with ClassCastException. Its type
     * arguments are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_web) as FlowView<Model, Event>
}
