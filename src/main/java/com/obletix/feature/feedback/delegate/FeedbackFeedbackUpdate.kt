/*
 * Handles the feedback step's buttons. Each accepted event locks the model with isInProgress and
 * emits one closing effect.
 */
package com.obletix.feature.feedback.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackFeedbackUpdate : FlowUpdate<Model, Event.Feedback, Effect> {

    override fun update(model: Model, event: Event.Feedback): FlowUpdate.Result<Model, Effect> = when(event) {
        Event.Feedback.Confirm -> onConfirm(model)
        Event.Feedback.Reject -> onReject(model)
    }

    /**
     * Confirm is ignored unless the model is idle and on the Feedback step. Otherwise it locks the
     * model and asks the effect handler to open email feedback.
     */
    private fun onConfirm(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress || model.state != FeedbackState.Feedback -> empty()
        else -> next(model.copy(isInProgress = true), Effect.Feedback)
    }

    /**
     * Reject uses the same guard but emits Dismiss, which only closes the screen.
     */
    private fun onReject(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress || model.state != FeedbackState.Feedback -> empty()
        else -> next(model.copy(isInProgress = true), Effect.Dismiss)
    }

}
