/*
 * Serializable state for a location: still loading, or holding a Location that is marked as either
 * cached or latest.
 */
package com.obletix.feature.feed.domain.data

import com.obletix.location.Location
import kotlinx.serialization.Serializable

@Serializable
sealed class LocationState {
    @Serializable
    object Loading : LocationState()

    @Serializable
    data class Cache(
        val location: Location
    ) : LocationState()

    @Serializable
    data class Latest(
        val location: Location
    ) : LocationState()
}
