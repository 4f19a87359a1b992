package com.obletix.feature.survey.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.log.LogService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Logs the effects that the survey screen has no service for; it emits no event.
 */
class SurveyLogEffectDelegate(
    private val log: LogService
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = flow {
        log.log("Survey effect not handled: $effect")
    }
}
