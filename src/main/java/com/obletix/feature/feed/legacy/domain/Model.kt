/*
 * The legacy feed's screen model: progress and refresh flags, the banner flag, feed and location
 * states that start Loading, and an error that is null until one occurs. Its state and error types
 * come from the domain.data package, not domain.feed.
 */
package com.obletix.feature.feed.legacy.domain

import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feature.feed.domain.data.FeedState
import com.obletix.feature.feed.domain.data.LocationState
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isInRefresh: Boolean = false,
    val isPayPalBannerVisible: Boolean = false,
    val feed: FeedState = FeedState.Loading,
    val location: LocationState = LocationState.Loading,
    val error: FeedError? = null
)
