/*
 * Presents a Unit flow, such as button clicks, as a flow of submit events. Each collect starts a
 * new collection of the source through SubmitClickCollector.
 */
package com.obletix.feature.submission.payment

import com.obletix.feature.submission.payment.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitClickFlow(
    private val flow: Flow<Unit>
) : Flow<Event.Click.Submit> {
    override suspend fun collect(collector: FlowCollector<Event.Click.Submit>) {
        flow.collect(SubmitClickCollector(collector))
    }
}
