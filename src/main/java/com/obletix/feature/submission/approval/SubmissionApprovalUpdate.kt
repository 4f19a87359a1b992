/*
 * Reduces approval-screen events to a new model and effects. A submit tap made while nothing is in
 * progress marks the model in progress and asks for the Submit effect, which pops the screen. A
 * tap made while the model is already in progress gives an empty result.
 */
package com.obletix.feature.submission.approval

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.feature.submission.approval.domain.Model

internal class SubmissionApprovalUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        Event.SubmitClicked -> model.onSubmitClicked()
    }

    /**
     * isInProgress drops repeated taps, so the screen is closed once.
     */
    private fun Model.onSubmitClicked(): Result<Model, Effect> = if (isInProgress) {
        empty()
    } else {
        next(copy(isInProgress = true), Effect.Submit)
    }
}
