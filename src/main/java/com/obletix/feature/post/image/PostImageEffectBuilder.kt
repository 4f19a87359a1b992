/*
 * Handles the post image screen's effects: liking a post, watching a post for changes, navigating
 * back and sharing. build routes each Effect subtype to its handler. Likes and data loads produce
 * Events, while back and share run on the UI scheduler and emit nothing. A like is written to the
 * database before the API is called.
 */
package com.obletix.feature.post.image

import arrow.core.Either

import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.feature.PostApi
import com.obletix.database.PostDatabase
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.post.Post
import com.obletix.rxjava.SchedulerPool
import com.obletix.share.ShareHelper

import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.rxMaybe

internal class PostImageEffectBuilder(
    private val api: PostApi,
    private val database: PostDatabase,
    private val navigator: Navigator,
    private val schedulers: SchedulerPool,
    private val share: ShareHelper,
    private val scope: CoroutineScope
) {

    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
        .addTransformer(Effect.LikePost::class.java) { upstream ->
            upstream
                .concatMapMaybe {
                    // concatMapMaybe runs like requests one at a time. A null result completes the Maybe
                    // empty, so no event is emitted.
                    rxMaybe {
                        onLikePost(
                            id = it.id,
                            isLiked = it.isLiked
                        )
                    }
                }
        }
        .addTransformer(Effect.LoadData::class.java) { upstream ->
            upstream
                .switchMap { effect ->
                    onLoadData(effect.id)
                }
        }
        .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, schedulers.ui)
        .addConsumer(Effect.Share::class.java, { share.content(it.post) }, schedulers.ui)
        .build()

    // Updates the stored post first, then sends the like to the API
    suspend fun onLikePost(id: Long, isLiked: Boolean): Event? {
        // A missing post is reported as an error. Non-image posts, and a like state that already
        // matches the request, yield no event, so a repeated like leaves the count unchanged.
        val post = database.get(id) ?: return Event.Error(IllegalArgumentException("No post with id=$id found"))

        if (post !is Post.Image) {
            return null
        }

        if (post.isLiked == isLiked) {
            return null
        }

        val likes = post.likes
        // For example, 5 likes with isLiked true stores 6, and unliking from 5 stores 4.
        val updated = post.copy(
            isLiked = isLiked,
            likes = if (isLiked) likes + 1 else likes - 1
        )

        database.replace(updated)

        val response = api.setLike(
            id,
            isLiked
        )

        // An API failure becomes an Error event carrying the Left value, and the stored post keeps
        // the new like state and count.
        return when (response) {
            is Either.Left -> Event.Error(response.a)
            is Either.Right -> null
        }
    }

    private fun onLoadData(id: Long): ObservableSource<out Event> = database.changes(id)
        .map { post ->
            when(post) {
                is Post.Image -> Event.DataChanged(post)
                else -> Event.Error(IllegalArgumentException("Unsupported post type $post"))
            }
        }
        .toObservable()
}
