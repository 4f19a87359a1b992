/*
 * Handles the landing step's choice. A negative answer moves to Feedback and a positive one moves
 * to Review. Neither change emits an effect.
 */
package com.obletix.feature.feedback.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackLandingUpdate : FlowUpdate<Model, Event.Landing, Effect> {

    override fun update(model: Model, event: Event.Landing): FlowUpdate.Result<Model, Effect> = when(event) {
        Event.Landing.Negative -> onNegative(model)
        Event.Landing.Positive -> onPositive(model)
    }

    /**
     * isInProgress stays false because the screen stays open. The next step's handlers require the
     * flag to be clear, so setting it here would make them drop every event.
     */
    private fun onNegative(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress || model.state != FeedbackState.Landing -> empty()
        else -> next(model = model.copy(isInProgress = false, state = FeedbackState.Feedback))
    }

    /**
     * Same guard as onNegative. Landing plus Positive gives state Review, which
     * FeedbackReviewUpdate then accepts.
     */
    private fun onPositive(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress || model.state != FeedbackState.Landing -> empty()
        else -> next(model = model.copy(isInProgress = false, state = FeedbackState.Review))
    }

}
