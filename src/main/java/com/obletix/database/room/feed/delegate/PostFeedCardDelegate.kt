/*
 * Reads post cards with the stored post merged in: parsed entries from the feed binding are
 * combined with the post database's stream, and writes store posts before card entries.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.PostDatabase
import com.obletix.database.room.feed.FeedPostDataBinding
import com.obletix.database.room.feed.parser.PostFeedCardParser
import com.obletix.feed.FeedCard
import com.obletix.post.Post

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

internal class PostFeedCardDelegate(
    private val binding: FeedPostDataBinding,
    private val post: PostDatabase
) {

    // Swaps each card's post for the stored post with the same id, if there is one
    private class PostCombiner : BiFunction<List<FeedCard.PostCard>, List<Post>, List<FeedCard.PostCard>> {
        /**
         * Empty posts return cards unchanged; otherwise a card takes the first stored post with
         * its post's id, e.g. stored [a', b] turns a card on a into a', and unmatched cards keep
         * theirs.
         */
        override fun apply(cards: List<FeedCard.PostCard>, posts: List<Post>): List<FeedCard.PostCard> = when(posts.isEmpty()) {
            true -> cards
            false -> cards.map { card ->
                val post = posts.firstOrNull { entry -> entry.id == card.post.id }
                card.copy(post = post ?: card.post)
            }
        }
    }

    private val combiner = PostCombiner()
    private val parser = PostFeedCardParser()

    fun changes(): Flowable<List<FeedCard.PostCard>> {
        val onPostCardChanges = binding.changes()
            .distinctUntilChanged()
            .onBackpressureLatest()
            .map { entries -> entries.map(parser::parse) }

        // No list is emitted until both streams have emitted once; after that either one triggers
        // a new merge.
        return Flowable.combineLatest(onPostCardChanges, post.changes(), combiner)
    }

    suspend fun replace(cards: List<FeedCard.PostCard>) {
        cards.map { card -> card.post }
            .also { posts -> post.replace(posts) }

        cards.map(parser::compose)
            .also { entries -> binding.upsert(entries) }
    }

    suspend fun delete(id: String) = binding.delete(id)

}
