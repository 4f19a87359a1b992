/*
 * Handles the review step's buttons. Confirm closes the screen and shows the app review, and
 * Reject only closes it.
 */
package com.obletix.feature.feedback.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackReviewUpdate : FlowUpdate<Model, Event.Review, Effect> {

    override fun update(model: Model, event: Event.Review): FlowUpdate.Result<Model, Effect> = when(event) {
        Event.Review.Confirm -> onConfirm(model)
        Event.Review.Reject -> onReject(model)
    }

    /**
     * Ignored when already in progress or on a step other than Review. This stops a stray or
     * repeated tap from showing the review twice.
     */
    private fun onConfirm(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress || model.state != FeedbackState.Review -> empty()
        else -> next(model.copy(isInProgress = true), Effect.Review)
    }

    /**
     * Reject locks the model the same way but emits Dismiss, so no review is requested.
     */
    private fun onReject(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress || model.state != FeedbackState.Review -> empty()
        else -> next(model.copy(isInProgress = true), Effect.Dismiss)
    }

}
