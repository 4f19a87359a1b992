/*
 * Wires the location permission screen into the flow-based controller. It supplies the layout, a
 * fresh init and update, and a serializable bundler with a default Model(). Its effect takes the
 * location service, navigator, permission manager and feed preferences, all from the activity
 * component passed in.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.location.permission.LocationPermissionEffect
import com.obletix.feature.location.permission.LocationPermissionInit
import com.obletix.feature.location.permission.LocationPermissionUpdate
import com.obletix.feature.location.permission.domain.Effect
import com.obletix.feature.location.permission.domain.Event
import com.obletix.feature.location.permission.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class LocationPermissionController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_location_permission

    /**
     * Stored under location_permission_model, so every controller of this type uses that same key.
     */
    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("location_permission_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = LocationPermissionInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = LocationPermissionUpdate()

    /**
     * A new effect on each call. The services come from the given component, not from fields of
     * this controller.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        LocationPermissionEffect(
            location = component.locationService,
            navigator = component.navigator,
            permission = component.permissionManager,
            preferences = component.feedPreferences
        )

    /**
     * The layout must contain a view with id screen_location_permission that is a FlowView, or the
     * cast throws; its type arguments are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_location_permission) as FlowView<Model, Event>
}
