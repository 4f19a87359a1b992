/*
 * Reduces profile events into a new model plus optional effects. Click and Modified events go to
 * separate delegate updaters, while data, error and image events are handled here. isInProgress
 * and the Loading state decide whether an event changes anything.
 */
package com.obletix.user.profile

import com.obletix.architecture.FlowUpdate
import com.obletix.user.profile.delegate.UserProfileClickUpdate
import com.obletix.user.profile.delegate.UserProfileModifiedUpdate
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState

class UserProfileUpdate: FlowUpdate<Model, Event, Effect> {

    private val click = UserProfileClickUpdate()

    private val modified = UserProfileModifiedUpdate()

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.Error -> onError(model, event)
        is Event.Click -> {
            click.update(model, event)
        }
        is Event.Modified -> modified.update(model, event)
        is Event.NewImage -> onNewImage(model, event)
    }

    private fun onDataChanged(model: Model, changed: Event.DataChanged): FlowUpdate.Result<Model, Effect> {
        // Incoming data is dropped unless isInProgress is set. Only then does it replace the
        // profile with a fresh Original and clear any error.
        return if (!model.isInProgress) {
            empty()
        } else {
            next(model.copy(
                isInProgress = false,
                profile = ProfileState.Original(changed.profile),
                error = null
            ))
        }
    }

    private fun onError(model: Model, e: Event.Error): FlowUpdate.Result<Model, Effect> {
        return next(model.copy(isInProgress = false, error = e.error))
    }


    private fun onNewImage(model: Model, image: Event.NewImage): FlowUpdate.Result<Model, Effect> {
        // A new image is ignored while the profile is still loading. Otherwise it marks work in
        // progress and emits SetAvatar with the image uri.
        if (model.profile is ProfileState.Loading) {
            return empty()
        }
        return next(model.copy(isInProgress = true), Effect.SetAvatar(image.uri))
    }
}
