/*
 * Turns clicks into navigation effects, ignoring every click once the in-progress flag is set.
 */
package com.obletix.activity

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Event
import com.obletix.activity.domain.Model

/**
 * Transitions the activity model for all presentation events
 */
class ActivityUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        Event.SupportClicked -> onSupportClicked(model)
        Event.CloseClicked -> onCloseClicked(model)
    }

    private fun onSupportClicked(model: Model): Next<Model, Effect> {
        if (model.isInProgress) return Next.noChange()
        // The model stays unchanged, so each support click while idle dispatches another
        // navigation.
        return Next.dispatch(setOf(Effect.NavigateToSupport))
    }

    private fun  onCloseClicked(model: Model): Next<Model, Effect> {
        if (model.isInProgress) return Next.noChange()
        // Setting the flag together with the back effect makes later close or support clicks
        // no-ops.
        return Next.next(model.copy(isInProgress = true), setOf(Effect.NavigateBack))
    }
}
