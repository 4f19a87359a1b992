package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.support.help.SupportHelpEffect
import com.obletix.feature.support.help.SupportHelpInit
import com.obletix.feature.support.help.SupportHelpUpdate
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Event
import com.obletix.feature.support.help.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.support.SupportType

/**
 * Opens the support hub for the given type (the help center for FAQ, a new request for Chat), then
 * removes itself from the router.
 */
class SupportHelpController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {

    constructor(type: SupportType) : this(bundleOf("type" to type.name))

    private val type: SupportType get() = SupportType.valueOf(args.getString("type") ?: SupportType.FAQ.name)

    /**
     * Only a loading layout is shown, since the screen is popped once the support action ran.
     */
    override val layout: Int = R.layout.screen_support_help

    override val bundler: ModelBundler<Model> = SerializableModelBundler("support_help_model", Model.serializer(), Model(type = type))

    override fun getInit(): FlowInit<Model, Effect> = SupportHelpInit(type)

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SupportHelpUpdate()

    // Posting defers the pop until the effect has finished, so the router is not changed while it
    // runs.
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        SupportHelpEffect(component.supportHub) { view?.post { router.popCurrentController() } }

    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_support_help) as FlowView<Model, Event>
}
