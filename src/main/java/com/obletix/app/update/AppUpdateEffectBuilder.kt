/*
 * Turns each effect into a flow that emits one event: Init reports the update source as available,
 * and Update runs the update and reports its result as Complete.
 */
package com.obletix.app.update

import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Event
import com.obletix.architecture.FlowEffect
import com.obletix.update.AppUpdate
import com.obletix.update.Availability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AppUpdateEffectBuilder(
    private val update: AppUpdate
): FlowEffect<Effect, Event> {

    /**
     * Each flow is cold, so the call to the update object runs only when the flow is collected,
     * not when this method returns.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        Effect.Init -> flow {
            emit(Event.Update.Available(Availability.Available(update.getUpdateSource())))
        }
        Effect.Update -> flow {
            emit(Event.Update.Complete(update.startUpdate()))
        }
    }

}
