package com.obletix.feature.submission

import arrow.core.flatMap
import com.obletix.api.feature.SubmissionApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.AnswerDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.error.ErrorState
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.navigation.Navigator
import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.conversation.ConversationAnswer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

/**
 * Loads the stored survey with its questions, keeps each answer in the answer database and, at the end, sends the answers
 * and the submission's new status to the back end.
 */
class SubmissionEffect(
    private val navigator: Navigator,
    private val survey: SurveyDatabase,
    private val answers: AnswerDatabase,
    private val api: SubmissionApi
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.Survey.GetChanges -> onSurvey(effect.survey)
        is Effect.Conversation.SetAnswer -> onAnswer(effect.submission, effect.answer)
        is Effect.Submission.SetStatus -> onSubmit(effect)
        Effect.Navigation.Exit -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
        else -> emptyFlow()
    }

    private fun onSurvey(id: Long): Flow<Event> = flow {
        emit(survey.get(id)?.let { Event.Survey.Update(SurveyState.Loaded(id, true, it)) } ?: Event.Survey.NotFound)
    }

    private fun onAnswer(submission: Long, answer: ConversationAnswer): Flow<Event> = flow {
        val createdAt = Instant.ofEpochMilli(answer.timestamp.toInstant().toEpochMilli()).atOffset(ZoneOffset.UTC)
        answers.upsert(when (answer) {
            is ConversationAnswer.Text -> SubmissionAnswer(submission, answer.id, createdAt, value = answer.value)
            is ConversationAnswer.Select -> SubmissionAnswer(submission, answer.id, createdAt, values = answer.values)
            is ConversationAnswer.Image -> SubmissionAnswer(submission, answer.id, createdAt, imageUrl = answer.url)
            is ConversationAnswer.Video -> SubmissionAnswer(submission, answer.id, createdAt, videoUrl = answer.url)
        })
    }

    private fun onSubmit(effect: Effect.Submission.SetStatus): Flow<Event> = flow {
        api.setSubmissionAnswerList(effect.submission, answers.all(effect.submission))
            .flatMap { api.setSubmissionStatus(effect.submission, effect.status) }
            .fold({ emit(Event.Error(ErrorState.Api(it))) }, { emit(Event.Submission.Complete) })
    }
}
