package com.obletix.feature.submission

import arrow.core.Either
import arrow.core.flatMap
import com.obletix.analytics.Analytics
import com.obletix.api.feature.SubmissionApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.AnswerDatabase
import com.obletix.database.MediaDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.feature.submission.conversation.SubmissionConversationEffect
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState
import com.obletix.feature.submission.input.SubmissionInputEffect
import com.obletix.feature.submission.media.image.SubmissionMediaImageEffect
import com.obletix.feature.submission.media.video.SubmissionMediaVideoEffect
import com.obletix.feature.submission.navigation.SubmissionNavigationEffect
import com.obletix.submission.Submission
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs each effect of the submission screen: conversation, input, media and navigation go to their handlers; the
 * survey and submission are read from the device, and a new status is kept on the device and sent with the answers.
 * What can't be sent now is handed to the sync service, which sends it later.
 */
class SubmissionEffect(
    private val analytics: Analytics,
    private val survey: SurveyDatabase,
    private val submissions: SubmissionDatabase,
    private val answers: AnswerDatabase,
    private val media: MediaDatabase,
    private val api: SubmissionApi,
    private val sync: SubmissionSyncService,
    private val conversation: SubmissionConversationEffect,
    private val input: SubmissionInputEffect,
    private val image: SubmissionMediaImageEffect,
    private val video: SubmissionMediaVideoEffect,
    private val navigation: SubmissionNavigationEffect
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.Survey.GetChanges -> flow {
            emit(survey.get(effect.survey)?.let { Event.Survey.Update(SurveyState.Loaded(effect.survey, true, it)) } ?: Event.Survey.NotFound)
        }
        is Effect.Submission.GetChanges -> flow {
            emit(submissions.get(effect.submission)?.let { Event.Submission.Update(SubmissionState.Loaded(it.id, true, it)) }
                ?: Event.Submission.NotFound)
        }
        is Effect.Submission.SetStatus -> flow { emit(onStatus(effect)) }
        is Effect.TrackEvent -> flow { analytics.track(effect.event) }
        is Effect.Conversation -> conversation.take(effect)
        is Effect.Input -> input.take(effect)
        is Effect.Media.Image -> image.take(effect)
        is Effect.Media.Video -> video.take(effect)
        is Effect.Navigation -> navigation.take(effect)
    }

    /**
     * The submission keeps its new status on the device; its answers and status are sent at once, and when that
     * fails the sync service sends them later.
     */
    private suspend fun onStatus(effect: Effect.Submission.SetStatus): Event {
        val local = (submissions.get(effect.submission) ?: Submission(effect.submission, effect.status))
            .copy(status = effect.status).resetSync()
        submissions.upsert(local)
        val list = answers.all(effect.submission)
        val sent = api.setSubmissionAnswerList(effect.submission, list)
            .flatMap { api.setSubmissionStatus(effect.submission, effect.status) }
        return when (sent) {
            is Either.Right -> {
                answers.upsert(list.map { it.resetSync().copy(syncState = SyncState.Completed) })
                // Media left to the sync worker keeps the submission on the device until its worker has sent it.
                if (media.all(effect.submission).any { !it.isSynced() }) sync.submission(effect.submission)
                else submissions.delete(effect.submission)
                Event.Submission.Update(SubmissionState.Loaded(effect.submission, false, sent.b.copy(status = effect.status)))
            }
            is Either.Left -> {
                sync.submission(effect.submission)
                Event.Submission.Update(SubmissionState.Loaded(effect.submission, true, local))
            }
        }
    }
}
