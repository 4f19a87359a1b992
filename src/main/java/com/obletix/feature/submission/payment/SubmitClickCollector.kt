/*
 * Receives Unit values and forwards each one to the wrapped collector as a submit click event.
 */
package com.obletix.feature.submission.payment

import com.obletix.feature.submission.payment.domain.Event

import kotlinx.coroutines.flow.FlowCollector

internal class SubmitClickCollector(
    private val collector: FlowCollector<Event.Click.Submit>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(Event.Click.Submit)
    }
}
