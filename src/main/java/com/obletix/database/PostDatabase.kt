/*
 * Offers posts as RxJava Flowables, either all of them or one by id, plus suspending get and
 * replace calls.
 */
package com.obletix.database

import com.obletix.post.Post

import io.reactivex.Flowable

interface PostDatabase {

    fun changes(): Flowable<List<Post>>

    fun changes(id: Long): Flowable<Post>

    suspend fun get(id: Long): Post?

    suspend fun replace(post: Post)

    suspend fun replace(list: List<Post>)

}
