/*
 * Describes the serializable states of fetching a survey by id: loading, not found, or loaded with
 * its survey.
 */
package com.obletix.feature.survey.domain.data

import com.obletix.survey.legacy.Survey
import kotlinx.serialization.Serializable

@Serializable
sealed class SurveyState {
    @Serializable
    data class Loading(val id: Long) : SurveyState()

    @Serializable
    object NotFound : SurveyState()

    @Serializable
    data class Success(val survey: Survey) : SurveyState()
}
