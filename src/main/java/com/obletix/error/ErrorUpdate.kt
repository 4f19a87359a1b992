/*
 * Handles the error screen's Retry event. The first retry sets the model in progress and emits
 * Effect.Retry; further retries while it is in progress change nothing.
 */
package com.obletix.error

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Event
import com.obletix.error.domain.Model

internal class ErrorUpdate : Update<Model, Event, Effect> {
    override fun update(
        model: Model,
        event: Event
    ): Next<Model, Effect> = when(event) {
        Event.Retry -> onRetry(model)
    }

    private fun onRetry(model: Model): Next<Model, Effect> {
        // Nothing in this update sets isInProgress back to false, so after one Retry every later
        // Retry returns noChange and no second navigation effect is emitted.
        return if(model.isInProgress) {
            Next.noChange()
        } else {
            Next.next(
                model.copy(isInProgress = true),
                setOf(Effect.Retry)
            )
        }
    }
}
