/*
 * Survey failures as a serializable sealed hierarchy, so callers can match exhaustively over API,
 * location and unknown cases.
 */
package com.obletix.feature.survey.domain.data

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
public sealed class SurveyError {
    @Serializable
    public data class Api(val error: ApiError) : SurveyError()

    /**
     * Carries a message that may be null.
     */
    @Serializable
    public data class Unknown(val message: String?) : SurveyError()

    @Serializable
    public data class Location(val error: LocationError) : SurveyError()
}
