/*
 * A closed, serializable set of error cases that wraps an ApiError or a LocationError, or marks a
 * missing permission.
 */
package com.obletix.feature.feed.domain.data

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
sealed class FeedError {

    @Serializable
    data class Api(val error: ApiError) : FeedError()

    @Serializable
    data class Location(val error: LocationError) : FeedError()

    /**
     * A single instance with no fields, so this case carries no extra detail.
     */
    @Serializable
    object Permission : FeedError()
}
