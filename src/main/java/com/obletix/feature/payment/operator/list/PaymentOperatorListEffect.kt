/*
 * Runs the DeliverResult effect by handing the chosen operator to the listener. The returned flow
 * emits no events and completes once the callback returns.
 */
package com.obletix.feature.payment.operator.list

import com.obletix.architecture.FlowEffect
import com.obletix.feature.payment.operator.list.domain.Effect
import com.obletix.feature.payment.operator.list.domain.Event
import com.obletix.payment.PaymentOperator
import com.obletix.payment.PaymentOperatorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PaymentOperatorListEffect(
    private val result: PaymentOperatorListener
) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.DeliverResult -> flow {
            onDeliverResult(effect.operator)
        }
    }

    /**
     * Switching to the main dispatcher runs the listener on the UI thread, whatever dispatcher
     * collects the flow.
     */
    private suspend fun onDeliverResult(operator: PaymentOperator) = withContext(Dispatchers.Main) {
        result.onNewValue(operator)
    }
}
