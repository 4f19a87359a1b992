package com.obletix.feature.feed.delegate

import com.obletix.api.feature.PostApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.PostDatabase
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.post.Post
import com.obletix.share.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Post effect processor
 *
 * @property api Post Api
 * @property database Post database
 * @property log Logging service
 * @property navigator Navigator service
 * @property share Share Helper
 */
internal class FeedPostEffect(
        private val api: PostApi,
        private val database: PostDatabase,
        private val log: LogService,
        private val navigator: Navigator,
        private val share: ShareHelper
) : FlowEffect<Effect.Post, Event> {

    /**
     * Display and share flows run their work on Dispatchers.Main and complete without emitting
     * events.
     */
    override fun effect(effect: Effect.Post): Flow<Event> = when(effect) {
        is Effect.Post.Like -> onLike(effect.id)
        is Effect.Post.DisplayImagePost -> flow<Event> { onDisplayImagePost(effect) }
                .flowOn(Dispatchers.Main)
        is Effect.Post.Share -> flow<Event> { onShare(effect.id) }.flowOn(Dispatchers.Main)
    }

    // Open image post for viewing
    private fun onDisplayImagePost(post: Effect.Post.DisplayImagePost) {
        // The same dialog animation is passed for both transitions of the route.
        val animation = TransitionAnimation.Dialog
        navigator.push(Route(Destination.ImagePost(post.id, post.index), animation, animation))
    }

    // Like a post
    private fun onLike(id: Long): Flow<Event> = flow {
        // Get post from database by ID
        val post = withContext(Dispatchers.IO) { database.get(id) }
        // If post is not an image post cancel processing
        if(post !is Post.Image) return@flow

        // Set the local model with the new like state
        val like = !post.isLiked
        // The local state flips before the API call so the change shows at once: 10 likes unliked
        // becomes 11 liked, and liking again returns to 10.
        val model = post.copy(isLiked = like, likes = if(like) post.likes + 1 else post.likes - 1 )
        database.replace(model)
        // Submit the feedback to the API
        api.setLike(post.id, like).mapLeft {
            // On API failure the stored model keeps the new like state and one error event is
            // emitted; success emits nothing.
            log.error(it)
            emit(Event.ErrorTriggered(FeedError.Api(it)))
        }
    }

    // Share post via system share intent
    private suspend fun onShare(id: Long) {
        // Get post from database by ID
        val post = withContext(Dispatchers.IO) { database.get(id) }
        // If post was not found cancel processing
        if(post != null) share.content(post)
    }
}
