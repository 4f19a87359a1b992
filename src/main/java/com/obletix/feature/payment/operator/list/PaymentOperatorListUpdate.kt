/*
 * Turns an operator selection into a DeliverResult effect and marks the model as in progress.
 */
package com.obletix.feature.payment.operator.list

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.payment.operator.list.domain.Effect
import com.obletix.feature.payment.operator.list.domain.Event
import com.obletix.feature.payment.operator.list.domain.Model

class PaymentOperatorListUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.Selected -> onSelected(model, event)
    }

    private fun onSelected(model: Model, selected: Event.Selected): FlowUpdate.Result<Model, Effect> {
        // The first selection sets isInProgress, so later taps on the same model produce no model
        // change and no effect. At most one result is delivered per model.
        return if (model.isInProgress) {
            empty()
        } else {
            next(model.copy(isInProgress = true), Effect.DeliverResult(selected.operator))
        }
    }
}
