/*
 * Wires the feedback screen into the flow-based controller. It names the layout, supplies a fresh
 * init and update, builds the effect from the activity component's navigator and app-review
 * service, and finds the screen view inside the inflated layout. The model goes through a
 * serializable bundler with a default Model().
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.feedback.FeedbackEffect
import com.obletix.feature.feedback.FeedbackInit
import com.obletix.feature.feedback.FeedbackUpdate
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class FeedbackController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_feedback

    /**
     * The key, serializer and default are fixed, so every FeedbackController stores its model
     * under feedback_model.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler("feedback_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = FeedbackInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = FeedbackUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        FeedbackEffect(
            navigator = component.navigator,
            review = component.appReview
        )

    /**
     * The view with id screen_feedback must be a FlowView, or the cast throws. Only its type
     * arguments go unchecked, so a view built for other Model or Event types fails later, not
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_feedback) as FlowView<Model, Event>
}
