package com.obletix.feature.submission

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.conversation.ConversationProgress
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState

/**
 * Keeps the survey, submission, progress and error in the model; other events change nothing.
 */
class SubmissionUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.Survey.Update -> next(model.copy(survey = event.survey))
        Event.Survey.NotFound -> next(model.copy(survey = SurveyState.NotFound(model.survey.id)))
        is Event.Submission.Update -> next(model.copy(submission = event.submission))
        Event.Submission.NotFound -> next(model.copy(submission = SubmissionState.NotFound(model.submission.id)))
        is Event.Conversation.Init -> next(model.copy(progress = ConversationProgress(event.total, 0)))
        is Event.Error -> next(model.copy(error = event.error))
        Event.Dismiss -> next(model.copy(error = null))
        else -> empty()
    }
}
