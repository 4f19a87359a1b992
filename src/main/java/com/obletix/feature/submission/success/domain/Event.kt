/*
 * Inputs to SubmissionSuccessUpdate: the survey state once it is read, and the user's taps on the
 * success screen.
 */
package com.obletix.feature.submission.success.domain

sealed class Event {

    data class Survey(val survey: SurveyState) : Event()

    sealed class Click : Event() {
        data object Back : Click()
        data object MoreInfo : Click()
        data object CloseInfoModal : Click()
        data object Activity : Click()
        data class Survey(val id: Long) : Click()
    }
}
