package com.obletix.feature.submission

import com.obletix.architecture.FlowUpdate
import com.obletix.data.KeyLabel
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.domain.conversation.ConversationProgress
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState
import com.obletix.submission.SubmissionStatus
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.conversation.ConversationAnswer
import java.time.OffsetDateTime

/**
 * Keeps the survey, submission, progress and error in the model; the progress points at the
 * question being answered, the value holds its answer until it is submitted.
 */
class SubmissionUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.Survey.Update -> next(model.copy(
            survey = event.survey,
            progress = model.progress ?: ConversationProgress(event.survey.survey.questions.size, 0)
        ))
        Event.Survey.NotFound -> next(model.copy(survey = SurveyState.NotFound(model.survey.id)))
        is Event.Submission.Update -> next(model.copy(submission = event.submission))
        Event.Submission.NotFound -> next(model.copy(submission = SubmissionState.NotFound(model.submission.id)))
        Event.Submission.Complete -> dispatch(Effect.Navigation.Exit)
        is Event.Conversation.Init -> next(model.copy(progress = ConversationProgress(event.total, 0)))
        is Event.Input.Answer.Text -> next(model.copy(
            value = ConversationInputValue.Text(event.id, event.value.isNotBlank(), false, event.value)
        ))
        is Event.Input.Answer.Option -> onOption(model, event)
        is Event.Input.Submit -> onSubmit(model, event.id)
        is Event.Error -> next(model.copy(error = event.error))
        Event.Dismiss -> next(model.copy(error = null))
        else -> empty()
    }

    private fun onOption(model: Model, event: Event.Input.Answer.Option): FlowUpdate.Result<Model, Effect> {
        val question = model.question() ?: return empty()
        val option = question.response.options.first { it.id == event.key }
        val selected = (model.value as? ConversationInputValue.MultipleText)?.values.orEmpty()
        val values = when {
            question.response.type == ResponseType.RADIO -> listOf(KeyLabel(option.id, option.label))
            event.isSelected -> selected + KeyLabel(option.id, option.label)
            else -> selected.filter { it.key != option.id }
        }
        return next(model.copy(
            value = ConversationInputValue.MultipleText(event.id, values.isNotEmpty(), false, values, null)
        ))
    }

    private fun onSubmit(model: Model, id: Long): FlowUpdate.Result<Model, Effect> {
        val progress = model.progress ?: return empty()
        val question = model.question() ?: return empty()
        if (question.id != id) return empty()
        val value = model.value?.takeIf { it.id == id }
        if (question.response.isMandatory && value?.isValid != true) return empty()
        val answer = when (value) {
            is ConversationInputValue.Text -> ConversationAnswer.Text(id, OffsetDateTime.now(), value.value)
            is ConversationInputValue.MultipleText ->
                ConversationAnswer.Select(id, OffsetDateTime.now(), value.values.map { it.key })
            else -> null
        }
        val completed = progress.copy(completed = progress.completed + 1)
        val effects = listOfNotNull(
            answer?.let { Effect.Conversation.SetAnswer(model.survey.id, model.submission.id, it) },
            if (completed.completed == completed.total) {
                Effect.Submission.SetStatus(model.submission.id, SubmissionStatus.COMPLETED)
            } else null
        )
        return next(model.copy(progress = completed, value = null), *effects.toTypedArray())
    }
}

/**
 * The question at the progress, in the survey's order; null before the survey is loaded or once
 * every question is answered.
 */
internal fun Model.question(): SurveyQuestion? {
    val loaded = survey as? SurveyState.Loaded ?: return null
    val index = progress?.completed ?: return null
    return loaded.survey.questions.sortedBy { it.order }.getOrNull(index)
}
