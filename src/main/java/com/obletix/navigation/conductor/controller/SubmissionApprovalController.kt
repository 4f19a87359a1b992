/*
 * Wires the submission approval screen into the flow-based controller. It supplies the layout, a
 * fresh init and update, and a serializable bundler with a default Model(). Its effect needs only
 * the navigator from the activity component.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.submission.approval.SubmissionApprovalEffect
import com.obletix.feature.submission.approval.SubmissionApprovalInit
import com.obletix.feature.submission.approval.SubmissionApprovalUpdate
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.feature.submission.approval.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

/**
 * Tells the user that the submission waits for approval.
 */
internal class SubmissionApprovalController(bundle: Bundle? = null) : FlowController<Model, Event, Effect>(bundle) {

    override val layout: Int = R.layout.screen_submission_approval

    /**
     * Stored under submission_approval_model. Every new controller of this type starts from
     * Model() with its default values.
     */
    override val bundler: ModelBundler<Model> =
        SerializableModelBundler("submission_approval_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = SubmissionApprovalInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SubmissionApprovalUpdate()

    /**
     * Builds a new effect on each call, using only the component's navigator.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        SubmissionApprovalEffect(navigator = component.navigator)

    /**
     * The layout must hold a view with id screen_submission_approval that is a FlowView, or the
     * cast throws. Its type arguments go unchecked, so a mismatch shows up only when the view is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_submission_approval) as FlowView<Model, Event>
}
