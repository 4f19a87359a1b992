package com.obletix.feature.feed.domain.feed

import kotlinx.serialization.Serializable

/**
 * The newest feed's cards: Loading until they come, then the loaded feed.
 */
@Serializable
sealed class FeedState {

    @Serializable
    object Loading : FeedState()

    @Serializable
    data class Feed(val feed: Cards) : FeedState()

    /**
     * The loaded cards, by kind.
     */
    @Serializable
    data class Cards(val poll: List<FeedCard.Poll>)
}
