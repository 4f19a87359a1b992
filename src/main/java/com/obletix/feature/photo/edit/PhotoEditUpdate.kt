/*
 * Decides how the photo edit screen reacts to back and replace clicks. Either click sets
 * isInProgress and emits exactly one navigation effect. While that flag is set, any later click
 * returns noChange, so a double tap cannot start two navigations.
 */
package com.obletix.feature.photo.edit

import com.spotify.mobius.Next
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.feature.photo.edit.domain.Model

class PhotoEditUpdate : Update<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        Event.ClickedBack -> onClickedBack(model)
        Event.ClickedReplace -> onClickedReplace(model)
    }

    private fun onClickedBack(model: Model): Next<Model, Effect> = if (model.isInProgress) {
        noChange()
    } else {
        next(model.copy(isInProgress = true), setOf(Effect.NavigateBack))
    }

    private fun onClickedReplace(model: Model): Next<Model, Effect> = if (model.isInProgress) {
        noChange()
    } else {
        // The id and config set by PhotoEditInit are copied into the effect, and
        // PhotoEditEffectBuilder hands them to getCameraImage.
        next(model.copy(isInProgress = true), setOf(Effect.NavigateToReplace(model.id, model.config)))
    }
}
