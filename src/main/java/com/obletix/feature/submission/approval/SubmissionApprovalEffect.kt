/*
 * Turns each effect of the approval screen into a flow of events. The Submit effect pops the
 * current screen on the main dispatcher and emits no event.
 */
package com.obletix.feature.submission.approval

import com.obletix.architecture.FlowEffect
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.navigation.Navigator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SubmissionApprovalEffect(
    private val navigator: Navigator
) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.Submit -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
    }
}
