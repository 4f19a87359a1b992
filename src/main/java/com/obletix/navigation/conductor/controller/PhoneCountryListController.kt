/*
 * Runs a Mobius loop for the phone country picker. It supplies init, update and an RxJava effect
 * transformer built from the phone number manager and the scheduler pool. When the effect handler
 * reports a chosen country, the controller passes it to the target controller, tagged with the
 * request id from its args, and then pops itself. The model is kept by a serializable bundler with
 * a default Model().
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.phone.country.list.PhoneCountryListEffectHandler
import com.obletix.phone.country.list.PhoneCountryListInit
import com.obletix.phone.country.list.PhoneCountryListUpdate
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Event
import com.obletix.phone.country.list.domain.Model
import com.obletix.telephony.PhoneCountry
import io.reactivex.ObservableTransformer

/**
 * Lets the user search and pick a phone country. The pick goes back, with the request id, to the
 * target controller when it is a ResultListener.
 */
class PhoneCountryListController(bundle: Bundle? = null) : MobiusController<Model, Event, Effect>(bundle) {

    /**
     * The request id is stored in args so it is still there when the controller is recreated; the
     * bundle-only constructor leaves it unset.
     */
    constructor(requestId: Long) : this(Bundle().apply {
        putLong("request_id", requestId)
    })

    override val layout: Int = R.layout.screen_phone_country_list

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "phone_country_list",
        Model.serializer(),
        Model()
    )

    /**
     * Read from args on each use. With no request_id set, Bundle.getLong returns 0.
     */
    private val requestId: Long get() = args.getLong("request_id")

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = PhoneCountryListInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = PhoneCountryListUpdate()

    /**
     * The callback goes through onNewPhoneCountry on this controller, so picking a country both
     * reports it and closes the screen.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = PhoneCountryListEffectHandler(
        onNewPhoneCountry = { value -> onNewPhoneCountry(value) },
        provider = component.phoneNumberManager,
        scheduler = component.schedulerPool
    ).build()

    @Suppress("UNCHECKED_CAST")
    override fun getView(root: View): ScreenView<Model, Event> =
        root.findViewById<View>(R.id.screen_phone_country_list) as ScreenView<Model, Event>

    /**
     * If the target is missing or is not a ResultListener, the pick is dropped, but the controller
     * is still popped.
     */
    private fun onNewPhoneCountry(value: PhoneCountry) {
        (targetController as? ResultListener)?.onNewPhoneCountry(requestId, value)
        router.popController(this)
    }

    interface ResultListener {
        fun onNewPhoneCountry(id: Long, value: PhoneCountry)
    }
}
