/*
 * Hosts the parental consent screen on the Mobius loop that MobiusController provides. It supplies
 * the layout, a bundler that saves the model, the init and update logic, an effect handler built
 * from the legal API, navigator and scheduler pool, and the ScreenView taken from the inflated
 * layout.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.consent.parental.ParentalConsentEffectHandler
import com.obletix.consent.parental.ParentalConsentInit
import com.obletix.consent.parental.ParentalConsentUpdate
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Event
import com.obletix.consent.parental.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import io.reactivex.ObservableTransformer

class ParentalConsentController(
  bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(bundle) {
  override val layout: Int = R.layout.screen_parental_consent

  /**
   * The model is saved under its own key. An empty Model() is the default when no saved state
   * exists.
   */
  override val bundler: ModelBundler<Model> = SerializableModelBundler(
    key = "parental_consent_model",
    serializer = Model.serializer(),
    default = Model()
  )

  override fun getInit(component: ActivityComponent): Init<Model, Effect> = ParentalConsentInit()

  override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = ParentalConsentUpdate()

  /**
   * The effect handler turns effects into events using the activity component's legal API,
   * navigator and scheduler pool.
   */
  override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = ParentalConsentEffectHandler(
    legal = component.legalApi,
    navigator = component.navigator,
    scheduler = component.schedulerPool
  ).build()

  @Suppress("UNCHECKED_CAST")
  override fun getView(view: View): ScreenView<Model, Event> {
    // The unchecked cast assumes the view with this id implements ScreenView for this Model and
    // Event.
    return view.findViewById<View>(R.id.screen_parental_consent) as ScreenView<Model, Event>
  }
}
