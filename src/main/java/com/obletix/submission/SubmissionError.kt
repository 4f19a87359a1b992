/*
 * Wraps an API error, a location error or a plain message as one serializable throwable that
 * callers can throw and match on by case.
 */
package com.obletix.submission

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
sealed class SubmissionError : Throwable() {
    @Serializable
    data class Api(val error: ApiError) : SubmissionError()

    @Serializable
    data class Location(val error: LocationError) : SubmissionError()

    /**
     * Narrows the inherited nullable message to a non-null String, which is also serialized.
     */
    @Serializable
    data class Unknown(override val message: String) : SubmissionError()
}
