package com.obletix.feature.feed.marketing

import kotlinx.serialization.Serializable

/**
 * The state of the feed's marketing section; a fresh feed starts Loading.
 */
@Serializable
sealed class MarketingState {
    @Serializable
    object Loading : MarketingState()
}
