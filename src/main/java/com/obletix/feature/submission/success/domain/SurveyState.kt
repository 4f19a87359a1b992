package com.obletix.feature.submission.success.domain

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.survey.legacy.Survey
import kotlinx.serialization.Serializable

/**
 * Base class for states related to a survey model object.
 */
@Serializable
sealed class SurveyState : PrimaryKeyEntity<Long> {

    /**
     * Status indicating that the survey model object is loading.
     *
     * @param id of a survey
     */
    @Serializable
    data class Loading(override val id: Long) : SurveyState()

    /**
     * Status indicating that an error happened while survey model object was loading.
     *
     * @param id of a survey
     */
    @Serializable
    data class Error(override val id: Long) : SurveyState()

    /**
     * Status indicating that the survey model object was loaded successfully.
     *
     * @param id of a survey
     * @param survey the survey to display
     */
    @Serializable
    data class Success(override val id: Long, val survey: Survey) : SurveyState()
}
