/*
 * Turns question events from the submission conversation into flow results, with render handled in
 * onRender. A render yields a tracking effect carrying the survey, submission and question ids, or
 * an empty result.
 */
package com.obletix.feature.submission.conversation.question

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.analytics.QuestionAnalyticsEvent

class SubmissionConversationQuestionUpdate : FlowEventHandler<Model, Event.Conversation.Question, Effect> {

    override fun take(model: Model, event: Event.Conversation.Question): FlowEventHandler.Result<Model, Effect> {
        return when(event) {
            is Event.Conversation.Question.Render -> {
                onRender(model, event)
            }
        }
    }

    private fun onRender(model: Model, render: Event.Conversation.Question.Render): FlowEventHandler.Result<Model, Effect> {
        // A null input or a different id gives empty(), so only the currently shown question is
        // tracked: input id 5 with render id 7 tracks nothing.
        return model.input?.let { input ->
            if (input.id == render.id) {
                dispatch(Effect.TrackEvent(QuestionAnalyticsEvent.Render(model.survey.id, model.submission.id, render.id)))
            } else {
                empty()
            }
        } ?: empty()
    }
}
