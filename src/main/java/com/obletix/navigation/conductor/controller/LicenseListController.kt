/*
 * Hosts the license list screen on the Mobius loop that MobiusController provides. This class only
 * supplies the parts: the layout, the saved-state bundler, the init and update logic, an effect
 * handler built from activity-component dependencies, and the screen view found in the inflated
 * layout.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.license.list.LicenseListEffectHandler
import com.obletix.license.list.LicenseListInit
import com.obletix.license.list.LicenseListUpdate
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Event
import com.obletix.license.list.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import io.reactivex.ObservableTransformer

class LicenseListController(
  bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(bundle) {
  override val layout: Int = R.layout.screen_license_list

  /**
   * The model is kept in the bundle under this key. A fresh Model() is used when nothing is saved.
   */
  override val bundler: ModelBundler<Model> = SerializableModelBundler(
    key = "license_list_model",
    serializer = Model.serializer(),
    default = Model()
  )

  override fun getInit(component: ActivityComponent): Init<Model, Effect> = LicenseListInit()

  override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = LicenseListUpdate()

  /**
   * Builds the effect handler with the navigator, the license details provider and the scheduler
   * pool from the activity component.
   */
  override fun getEffect(
    component: ActivityComponent
  ): ObservableTransformer<Effect, Event> = LicenseListEffectHandler(
    navigator = component.navigator,
    provider = component.licenseDetailsDataProvider,
    scheduler = component.schedulerPool
  ).build()

  @Suppress("UNCHECKED_CAST")
  override fun getView(view: View): ScreenView<Model, Event> {
    // The cast is unchecked, so the view with this id must implement ScreenView for this Model and
    // Event, or a ClassCastException follows.
    return view.findViewById<View>(R.id.screen_license_list) as ScreenView<Model, Event>
  }
}
