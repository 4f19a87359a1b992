/*
 * Turns survey effects into streams of events. Loading a survey becomes a stream of state changes
 * from the survey repository. Creating a submission emits one event, with either the result or an
 * error. Reminder and location effects go to the log delegate, and navigation goes to the
 * navigator delegate. Errors from both repositories are mapped into SurveyError before they are
 * emitted.
 */
package com.obletix.feature.survey

import com.obletix.api.ApiError
import com.obletix.architecture.FlowEffect
import com.obletix.feature.survey.delegate.SurveyLogEffectDelegate
import com.obletix.feature.survey.delegate.SurveyNavigateEffectDelegate
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.submission.SubmissionError
import com.obletix.submission.SubmissionRepository
import com.obletix.survey.SurveyRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SurveyEffect(
    logs: LogService,
    navigator: Navigator,
    private val submission: SubmissionRepository,
    private val survey: SurveyRepository
) : FlowEffect<Effect, Event> {

    /**
     * Both delegates are built once per instance from the constructor arguments.
     */
    private val log = SurveyLogEffectDelegate(logs)
    private val navigate = SurveyNavigateEffectDelegate(navigator)

    /**
     * The when is exhaustive over Effect, so a new Effect case must be routed here; GetReminder
     * and Location share the same log delegate.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        is Effect.GetSurvey -> onInit(effect.id)
        is Effect.CreateSubmission -> onCreteSubmission(effect.id)
        is Effect.GetReminder -> log.effect(effect)
        is Effect.Location -> log.effect(effect)
        is Effect.Navigate -> navigate.effect(effect)
    }

    private fun onInit(id: Long): Flow<Event> {
        val request = RepositoryRequest.Cached(id, true)
        // Each repository response maps to exactly one event. Loading keeps the requested id
        // inside the survey state, and an Empty response becomes NotFound rather than an error.
        return survey.stream(request).map { response -> when(response) {
            is RepositoryResponse.Loading -> Event.SurveyChanged(SurveyState.Loading(id))
            is RepositoryResponse.Data -> Event.SurveyChanged(SurveyState.Success(response.value))
            is RepositoryResponse.Error -> Event.Error(response.error.toSurveyError())
            is RepositoryResponse.Empty -> Event.SurveyChanged(SurveyState.NotFound)
        }}
    }

    /**
     * The cold flow calls create only when it is collected and then emits exactly one event: Error
     * on the failure branch, or SubmissionCreated carrying the id and the created value.
     */
    private fun onCreteSubmission(id: Long): Flow<Event> = flow {
        submission.create(id).fold({ emit(Event.Error(it.toSurveyError())) }, {
            emit(Event.SubmissionCreated(id, it))
        })
    }

    /**
     * Each submission error case maps one to one onto a survey error, and Unknown carries its
     * message across unchanged.
     */
    private fun SubmissionError.toSurveyError(): SurveyError = when(this) {
        is SubmissionError.Api -> SurveyError.Api(error)
        is SubmissionError.Location -> SurveyError.Location(error)
        is SubmissionError.Unknown -> SurveyError.Unknown(message)
    }

    /**
     * Anything other than an API error keeps only its message, which may be null.
     */
    private fun Throwable.toSurveyError(): SurveyError = when(this) {
        is ApiError -> SurveyError.Api(this)
        else -> SurveyError.Unknown(message)
    }
}
