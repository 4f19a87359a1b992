/*
 * Entry update for the feedback screen. It handles Dismiss itself and sends the Landing, Feedback
 * and Review event groups to their own delegates. All handlers share one guard: an accepted event
 * that ends the screen sets isInProgress to true, and later events are then ignored.
 */
package com.obletix.feature.feedback

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.delegate.FeedbackFeedbackUpdate
import com.obletix.feature.feedback.delegate.FeedbackLandingUpdate
import com.obletix.feature.feedback.delegate.FeedbackReviewUpdate
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackUpdate : FlowUpdate<Model, Event, Effect> {

    private val landing = FeedbackLandingUpdate()

    private val feedback = FeedbackFeedbackUpdate()

    private val review = FeedbackReviewUpdate()

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when(event) {
        Event.Dismiss -> onDismiss(model)
        is Event.Landing -> landing.update(model, event)
        is Event.Feedback -> feedback.update(model, event)
        is Event.Review -> review.update(model, event)
    }

    /**
     * For example, a first Dismiss sets isInProgress to true and emits Effect.Dismiss. A second
     * tap finds the flag set and returns empty(), so the screen is popped only once.
     */
    private fun onDismiss(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress -> empty()
        else -> next(model.copy(isInProgress = true), Effect.Dismiss)
    }

}
