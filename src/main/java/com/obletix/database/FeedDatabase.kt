/*
 * Offers feed cards as an RxJava Flowable, with suspending replace and delete by id.
 */
package com.obletix.database

import com.obletix.feed.FeedCard

import io.reactivex.Flowable

interface FeedDatabase {

    fun changes(): Flowable<List<FeedCard>>

    suspend fun replace(cards: List<FeedCard>)

    suspend fun delete(id: String)

}
