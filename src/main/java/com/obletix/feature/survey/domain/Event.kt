/*
 * Sealed hierarchy of inputs: clicks, new location, survey or reminder state, a created submission
 * with its survey id, and errors, grouped into nested sealed classes.
 */
package com.obletix.feature.survey.domain

import com.obletix.feature.survey.domain.data.LocationState
import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.submission.Submission

sealed class Event {

    sealed class Click : Event() {
        object Back : Click()

        object Reminder : Click()

        object StartSurvey : Click()

        object DismissError : Click()
    }

    data class LocationChanged(val location: LocationState) : Event()

    data class SurveyChanged(val survey: SurveyState) : Event()

    data class SubmissionCreated(val survey: Long, val submission: Submission) : Event()

    data class Error(val error: SurveyError) : Event()

    sealed class Reminder : Event() {
        /**
         * The reminder type is fully qualified because this nested class is itself named Reminder
         * and would otherwise shadow it; a null value is accepted.
         */
        data class Update(val survey: com.obletix.survey.reminder.Reminder?) : Reminder()
    }
}
