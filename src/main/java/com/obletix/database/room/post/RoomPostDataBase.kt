/*
 * Adapts the binding to PostDatabase through PostParser: reads and change streams parse entries
 * into Post, and writes compose each Post into an entry and upsert it.
 */
package com.obletix.database.room.post

import com.obletix.database.PostDatabase
import com.obletix.post.Post
import io.reactivex.Flowable

class RoomPostDataBase(
    private val binding: PostDataBinding
) : PostDatabase {
    /**
     * Created on first use, then shared by every conversion in this instance.
     */
    private val parser: PostParser by lazy { PostParser() }

    override fun changes(): Flowable<List<Post>> = binding.changes().map { posts ->
        posts.map { parser.parse(it) }
    }

    override fun changes(id: Long): Flowable<Post> = binding.changes(id).map {
        parser.parse(it)
    }

    override suspend fun get(id: Long): Post? = binding.get(id)?.let { parser.parse(it) }

    override suspend fun replace(post: Post) = binding.upsert(parser.compose(post))

    override suspend fun replace(list: List<Post>) = binding.upsert(
        list.map { parser.compose(it) }
    )
}
