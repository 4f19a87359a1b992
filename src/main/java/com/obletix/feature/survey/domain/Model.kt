/*
 * Serializable state for one survey id. Its defaults describe a fresh state: loading that same
 * survey, unknown location, no reminder set, in progress and without an error.
 */
package com.obletix.feature.survey.domain

import com.obletix.feature.survey.domain.data.LocationState
import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.ui.reminder.ReminderState
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val id: Long,
    val survey: SurveyState = SurveyState.Loading(id),
    val location: LocationState = LocationState.Unknown,
    val reminder: ReminderState = ReminderState.NotSet,
    val isInProgress: Boolean = true,
    val error: SurveyError? = null,
)
