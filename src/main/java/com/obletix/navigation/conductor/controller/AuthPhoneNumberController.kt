/*
 * Connects the phone-number sign-in screen to the MobiusController base, and also acts as a result
 * listener for PhoneCountryListController. Update receives analytics. The effect builder gets the
 * auth API, navigator, phone-number manager, registration preferences, SMS receiver and scheduler
 * pool. A country picked from the list comes back through onNewPhoneCountry and enters the loop as
 * an ordinary event.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.phone.number.AuthPhoneNumberEffectBuilder
import com.obletix.feature.auth.phone.number.AuthPhoneNumberInit
import com.obletix.feature.auth.phone.number.AuthPhoneNumberUpdate
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.telephony.PhoneCountry

class AuthPhoneNumberController(
        bundle: Bundle? = null
): MobiusController<Model, Event, Effect>(bundle), PhoneCountryListController.ResultListener {

    override val layout = R.layout.screen_auth_phone_number
    override val bundler = SerializableModelBundler("auth_phone_number", Model.serializer(), Model())

    override fun getInit(component: ActivityComponent) = AuthPhoneNumberInit()

    override fun getUpdate(component: ActivityComponent) = AuthPhoneNumberUpdate(
        analytics = component.analytics
    )

    override fun getEffect(component: ActivityComponent) = AuthPhoneNumberEffectBuilder(
        api = component.authApi,
        navigator = component.navigator,
        manager = component.phoneNumberManager,
        preferences = component.registrationPreferences,
        receiver = component.smsReceiver,
        schedulers = component.schedulerPool
    ).build()

    /**
     * The screen_auth_phone_number view must exist and implement ScreenView, otherwise this cast
     * throws.
     */
    override fun getView(view: View): ScreenView<Model, Event> = view.findViewById<View>(
            R.id.screen_auth_phone_number
    ) as ScreenView<Model, Event>

    /**
     * The id argument is ignored, so any delivered country is applied to this screen. It is
     * wrapped as Event.UpdatedCountry and pushed into the base class's events consumer.
     */
    override fun onNewPhoneCountry(id: Long, value: PhoneCountry) {
        events.accept(Event.UpdatedCountry(value))
    }
}
