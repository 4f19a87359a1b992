/*
 * Models the feed's possible states as a serializable sealed hierarchy, so a when expression over
 * FeedState must handle all six cases.
 */
package com.obletix.feature.feed.domain.data

import com.obletix.feed.FeedCard
import kotlinx.serialization.Serializable

@Serializable
sealed class FeedState {

    @Serializable
    object Loading : FeedState()

    @Serializable
    object Empty : FeedState()

    @Serializable
    data class Error(val error: FeedError) : FeedState()

    @Serializable
    data class Cards(val cards: List<FeedCard>) : FeedState()

    @Serializable
    object LocationPermission : FeedState()

    /**
     * Holds a card list like Cards but is a separate case, so code can branch on it on its own.
     */
    @Serializable
    data class Welcome(val cards: List<FeedCard>) : FeedState()
}
