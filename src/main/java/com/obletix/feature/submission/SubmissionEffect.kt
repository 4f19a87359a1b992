package com.obletix.feature.submission

import com.obletix.architecture.FlowEffect
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Takes no services, so no effect leads to an event.
 */
class SubmissionEffect : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = emptyFlow()
}
