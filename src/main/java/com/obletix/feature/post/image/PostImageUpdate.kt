/*
 * Turns post image screen events into a new Model and a set of Effects, and does no work itself.
 * isInProgress acts as a gate: while it is true, close, like and share are ignored. A DataChanged
 * with a different post clears it, and closing sets it again before NavigateBack, so repeated taps
 * do nothing. Like updates the model at once, while share only emits an effect.
 */
package com.obletix.feature.post.image

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Event
import com.obletix.feature.post.image.domain.Model

/**
 * Map to model and effects
 */
class PostImageUpdate : Update<Model, Event, Effect> {

    /**
     * @see Update.update
     */
    override fun update(model: Model, event: Event): Next<Model, Effect> {
        return when (event) {
            is Event.DataChanged -> onDataChanged(model, event)
            is Event.Error -> onError(model, event)
            Event.ClickedClose -> onClickedClose(model)
            Event.ClickedLike -> onClickedLike(model)
            Event.ClickedShare -> onClickedShare(model)
            is Event.PageChanged -> onPageChanged(model, event)
        }
    }

    private fun onClickedClose(model: Model): Next<Model, Effect> {
        return when (model.isInProgress) {
            true -> Next.noChange()
            else -> Next.next(model.copy(isInProgress = true), setOf(Effect.NavigateBack))
        }
    }

    private fun onClickedLike(model: Model): Next<Model, Effect> {
        return when {
            model.isInProgress -> Next.noChange()
            // model.post still holds the old flag, so both the copy and LikePost carry its
            // inverse: isLiked false gives a liked post and LikePost(id, true).
            model.post != null -> Next.next(
                model.copy(post = model.post.copy(isLiked = !model.post.isLiked)),
                setOf(Effect.LikePost(model.post.id, !model.post.isLiked)),
            )
            else -> Next.noChange()
        }
    }

    private fun onClickedShare(model: Model): Next<Model, Effect> {
        return when {
            model.isInProgress -> Next.noChange()
            model.post == null -> Next.noChange()
            // Share needs a post with a non-empty url; dispatch emits the effect without changing
            // the model.
            model.post.url.isNullOrEmpty() -> Next.noChange()
            else -> {
                Next.dispatch(setOf(Effect.Share(model.post)))
            }
        }
    }

    private fun onError(model: Model, e: Event.Error): Next<Model, Effect> {
        return Next.noChange()
    }

    private fun onDataChanged(model: Model, changed: Event.DataChanged): Next<Model, Effect> {
        return when (model.post) {
            // Compares with equals on the whole Post.Image, so an identical reload leaves
            // isInProgress unchanged.
            changed.post -> Next.noChange()
            else -> Next.next(
                model.copy(
                    isInProgress = false,
                    post = changed.post,
                ))
        }
    }

    private fun onPageChanged(model: Model, changed: Event.PageChanged): Next<Model, Effect> {
        return when (model.index) {
            changed.index -> Next.noChange()
            else -> Next.next(model.copy(index = changed.index))
        }
    }
}
