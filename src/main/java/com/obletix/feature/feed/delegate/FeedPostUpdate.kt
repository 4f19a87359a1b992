package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.post.Post
import kotlin.collections.setOf

/**
 * Post lifecycle update
 *
 * @constructor Create empty Feed post update
 */
internal class FeedPostUpdate : FlowUpdate<Model, Event.Post, Effect> {

    /**
     * Every handler returns Result.Empty while the model is refreshing or in progress, so post
     * taps during loading are dropped.
     */
    override fun update(model: Model, event: Event.Post): Result<Model, Effect> = when(event) {
        is Event.Post.Clicked -> onClicked(model, event)
        is Event.Post.Dismiss -> onDismiss(model, event)
        is Event.Post.Share -> onShare(model, event)
        is Event.Post.Like -> onLike(model, event)
    }

    // Open the post for viewing
    private fun onClicked(model: Model, event: Event.Post.Clicked): Result<Model, Effect> {
        // If model is in refresh or progress reject updates
        if (model.isInRefresh || model.isInProgress) return Result.Empty()
        // Only image posts open a viewer; the event index is forwarded with the post ID to the
        // image destination.
        return when(val post = event.card.post) {
            is Post.Image -> Result.Effects(setOf(Effect.Post.DisplayImagePost(post.id, event.index)))
            is Post.TextPost -> Result.Empty()
            Post.Unknown -> Result.Empty()
        }
    }

    // Dismiss the selected post from the feed
    private fun onDismiss(model: Model, event: Event.Post.Dismiss): Result<Model, Effect> {
        // If model is in refresh or progress reject updates
        if (model.isInRefresh || model.isInProgress) return Result.Empty()
        // Dismissing marks the model as refreshing, so further post events are ignored until
        // refresh completes.
        return Result.Update(model.copy(isInRefresh = true), setOf(Effect.DismissCard(event.card.id)))
    }

    // Share the selected post content
    private fun onShare(model: Model, event: Event.Post.Share): Result<Model, Effect> {
        // If model is in refresh or progress reject updates
        if (model.isInRefresh || model.isInProgress) return Result.Empty()
        // Sharing is limited to image posts.
        val post = event.card.post
        // If post is not an image post cancel processing
        return if (post is Post.Image) Result.Effects(setOf(Effect.Post.Share(post.id))) else Result.Empty()
    }

    // Like the selected post
    private fun onLike(model: Model, event: Event.Post.Like): Result<Model, Effect> {
        // If model is in refresh or progress reject updates
        if (model.isInRefresh || model.isInProgress) return Result.Empty()
        // Only the post ID is passed; the effect reloads the post from the database and skips
        // non-image posts.
        return Result.Effects(setOf(Effect.Post.Like(event.card.post.id)))
    }

}
