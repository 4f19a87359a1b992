/*
 * Handles the two click events of the activity list for ActivityListUpdate. Tapping the payment
 * hint leaves the model unchanged and only dispatches navigation. Dismissing hides the hint and
 * emits DismissPaymentHint once, and a repeat dismiss when the hint is already hidden yields
 * empty() with no effect.
 */
package com.obletix.feature.activity.list.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model

class ActivityListClickUpdate : FlowUpdate<Model, Event.Click, Effect> {
    override fun update(model: Model, event: Event.Click): FlowUpdate.Result<Model, Effect> {
        return when(event) {
            Event.Click.PaymentHint -> onPaymentHint()
            Event.Click.DismissPaymentHint -> onDismissPaymentHint(model)
        }
    }

    private fun onPaymentHint(): FlowUpdate.Result<Model, Effect> {
        return dispatch(Effect.Navigate.PaymentHint)
    }

    private fun onDismissPaymentHint(model: Model): FlowUpdate.Result<Model, Effect> {
        return if(model.isPaymentHintVisible.not()) {
            empty()
        } else {
            next(model.copy(isPaymentHintVisible = false), Effect.DismissPaymentHint)
        }
    }
}
