/*
 * Runs the Init effect as a flow that emits no events: on the main dispatcher it calls SupportHub
 * for the FAQ or Chat support type, then invokes onComplete.
 */
package com.obletix.feature.support.help

import com.obletix.architecture.FlowEffect
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Event
import com.obletix.support.SupportHub
import com.obletix.support.SupportType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class SupportHelpEffect(
    private val support: SupportHub,
    private val onComplete: () -> Unit
) : FlowEffect<Effect, Event> {
    /**
     * The flow is cold, so SupportHub is called only when it is collected.
     */
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.Init -> flow { onInit(effect.type) }
    }

    private suspend fun onInit(type: SupportType) = withContext(Dispatchers.Main) {
        // Any other type skips SupportHub, but onComplete below still runs.
        when(type) {
            SupportType.FAQ -> support.showHelpCenter()
            SupportType.Chat -> support.newRequest()
            else -> Unit
        }

        onComplete()
    }
}
