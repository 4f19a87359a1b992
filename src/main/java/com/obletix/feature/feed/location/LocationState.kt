package com.obletix.feature.feed.location

import kotlinx.serialization.Serializable

/**
 * The state of the feed's location section; a fresh feed starts Loading.
 */
@Serializable
sealed class LocationState {
    @Serializable
    object Loading : LocationState()
}
