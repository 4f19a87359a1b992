/*
 * Cause of a feed failure, wrapping either an API error or a location error.
 */
package com.obletix.feature.feed.domain.feed

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
sealed class FeedError {

    @Serializable
    data class Api(val error: ApiError) : FeedError()

    @Serializable
    data class Location(val error: LocationError) : FeedError()
}
