/*
 * Turns each event into a new model plus an optional effect, without side effects. The
 * isInProgress flag gates clicks. While it is set, clicks do nothing, and an accepted click sets
 * it and emits one effect. DataLoaded clears the flag and stores the operator.
 */
package com.obletix.feature.submission.payment

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.feature.submission.payment.domain.Model

class SubmissionPaymentUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Result<Model, Effect> {
        return when(event) {
            Event.Click.Details -> model.onDetailsClicked()
            Event.Click.Submit -> model.onSubmitClicked()
            is Event.DataLoaded -> model.onDataLoaded(event)
        }
    }

    private fun Model.onDataLoaded(loaded: Event.DataLoaded): Result<Model, Effect> {
        // Nothing changes only when the screen is idle and the operator is unchanged. For example,
        // if it is in progress with the same operator, a new model with the flag cleared is
        // produced.
        return if(!isInProgress && payment == loaded.operator) {
            empty()
        } else {
            next(
                copy(
                    isInProgress = false,
                    payment = loaded.operator
                )
            )
        }
    }

    /**
     * Method to handle details click
     */
    private fun Model.onDetailsClicked(): Result<Model, Effect> {
        return if(isInProgress) {
            empty()
        } else {
            // The instructions effect carries the current operator.
            next(copy(isInProgress = true), Effect.ShowInstructions(payment))
        }
    }

    /**
     * Method to handle submit click
     */
    private fun Model.onSubmitClicked(): Result<Model, Effect> {
        return if(isInProgress) {
            empty()
        } else {
            next(
                copy(isInProgress = true),
                Effect.Submit
            )
        }
    }
}
