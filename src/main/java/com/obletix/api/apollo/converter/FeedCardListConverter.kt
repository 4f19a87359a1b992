/*
 * Turns a feed query result into post cards, one per post, and yields an empty list when either
 * the feed or its posts are null.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetFeedQuery
import com.obletix.api.retrofit.Converter
import com.obletix.feed.FeedCard

class FeedCardListConverter : Converter<GetFeedQuery.Data, List<FeedCard>> {

    private val post = PostFeedCardConverted()

    override fun convert(value: GetFeedQuery.Data): List<FeedCard> = value.feed?.let(::getCards) ?: emptyList()

    private fun getCards(feed: GetFeedQuery.Feed): List<FeedCard> = feed.posts?.map(post::convert) ?: emptyList()

}
