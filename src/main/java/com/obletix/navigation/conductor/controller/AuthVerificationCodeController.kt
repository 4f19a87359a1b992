/*
 * Wires the verification code screen into the FlowController loop, supplying its layout, view,
 * init and update logic, a serializable Model bundler, and an effect handler built from services
 * on the activity component. Beyond those pieces, it also supplies a stream of events from the SMS
 * receiver, so codes that arrive by text reach the update logic as events. The state Bundle given
 * to the constructor goes straight to FlowController.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.verification.code.AuthVerificationCodeEffect
import com.obletix.feature.auth.verification.code.AuthVerificationCodeInit
import com.obletix.feature.auth.verification.code.AuthVerificationCodeUpdate
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AuthVerificationCodeController(state: Bundle? = null) : FlowController<Model, Event, Effect>(state) {

    override val layout: Int = R.layout.screen_auth_verification_code
    override val bundler: ModelBundler<Model> = SerializableModelBundler("auth_landing", Model.serializer(), Model())
    override fun getInit(): FlowInit<Model, Effect> = AuthVerificationCodeInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthVerificationCodeUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        // The same component's smsReceiver is handed to the effect handler here and read again in
        // getEvents. The handler also gets the log service and the API token preferences.
        return AuthVerificationCodeEffect(
                analytics = component.analytics,
                api = component.authApi,
                log = component.logService,
                navigator = component.navigator,
                preferences = component.registrationPreferences,
                receiver = component.smsReceiver,
                token = component.apiTokenPreferences
        )
    }

    /**
     * The cast is unchecked because generics are erased, so a missing id or a view that is not a
     * FlowView fails only at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
            view.findViewById<View>(R.id.screen_auth_verification_code) as FlowView<Model, Event>

    // Incoming SMS messages fill in the verification code
    override fun getEvents(component: ActivityComponent): Flow<Event> = component.smsReceiver.messages.map { Event.UpdatedCode(it.message) }
}
