/*
 * Runs the payment-setup flow as a Mobius loop on an XML layout. FlowController inflates the
 * layout, builds the loop from the init, update and effect given here, and connects the FlowView
 * found in the layout. The screen takes no arguments, so with no saved state the loop starts from
 * a default Model(). Effects get the log service, navigator and user preferences from the activity
 * component.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.submission.payment.SubmissionPaymentEffect
import com.obletix.feature.submission.payment.SubmissionPaymentInit
import com.obletix.feature.submission.payment.SubmissionPaymentUpdate
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.feature.submission.payment.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

/**
 * Tells the user how to set up the payment operator that rewards are paid to.
 */
class SubmissionPaymentController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_submission_payment

    /**
     * This key is used to save and restore the model. The default Model() is the start model
     * whenever nothing was saved.
     */
    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("submission_payment_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = SubmissionPaymentInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SubmissionPaymentUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        SubmissionPaymentEffect(
            log = component.logService,
            navigator = component.navigator,
            user = component.userPreferences
        )

    /**
     * A view with this id that is not a FlowView fails here with ClassCastException. Its Model and
     * Event type arguments are not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_submission_payment) as FlowView<Model, Event>
}
