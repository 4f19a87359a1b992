/*
 * Plugs the app update screen into navigation as a FlowController. It gives the base class the
 * layout, a bundler keyed "app_update_model" with Model() as its default, and the init, update,
 * effect and view parts of its loop. Only the effect builder needs a dependency: the component's
 * appUpdate.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.app.update.AppUpdateEffectBuilder
import com.obletix.app.update.AppUpdateInit
import com.obletix.app.update.AppUpdateUpdate
import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Event
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AppUpdateController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_app_update

    override val bundler: ModelBundler<Model> = SerializableModelBundler("app_update_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = AppUpdateInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AppUpdateUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        AppUpdateEffectBuilder(
            update = component.appUpdate
        )

    /**
     * Throws when the layout has no R.id.screen_app_update view or that view is not a FlowView.
     * The generic arguments are not checked.
     */
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_app_update) as FlowView<Model, Event>
}
