/*
 * Pure update step for the survey screen: each event yields a new model, effects, or both, and no
 * I/O happens here. Starting a survey sets isInProgress, clears any error and asks for a
 * submission to be created. SubmissionCreated or Error then ends the progress. While the survey
 * itself is loading, isInProgress also follows SurveyChanged.
 */
package com.obletix.feature.survey

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState

class SurveyUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        // Back and Reminder leave the model as it is and only request navigation.
        Event.Click.Back -> dispatch(Effect.Navigate.Feed)
        Event.Click.Reminder -> dispatch(Effect.Navigate.Reminder(model.id))
        // Progress is set before the submission exists. Only SubmissionCreated or Error clears it.
        Event.Click.StartSurvey -> next(model.copy(isInProgress = true, error = null), Effect.CreateSubmission(model.id))
        // Clears only the error and keeps any progress flag.
        Event.Click.DismissError -> next(model.copy(error = null))
        is Event.LocationChanged -> next(model.copy(location = event.location))
        is Event.SurveyChanged -> next(model.copy(survey = event.survey, isInProgress = event.survey is SurveyState.Loading))
        is Event.SubmissionCreated -> next(
            model.copy(isInProgress = false, error = null),
            Effect.Navigate.Submission(event.survey, event.submission.id, false)
        )
        is Event.Error -> next(model.copy(isInProgress = false, error = event.error))
        is Event.Reminder.Update -> empty()
    }
}
