/*
 * Decides what a click on a survey card in the feed leads to: opening the survey, reopening its
 * submission, or nothing. update routes the single Survey event to onClicked, which checks its
 * conditions in order and returns either empty() or one Navigate effect.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.submission.SubmissionStatus

class FeedSurveyUpdate : FlowUpdate<Model, Event.Survey, Effect> {

    override fun update(model: Model, event: Event.Survey): Result<Model, Effect> = when (event) {
        is Event.Survey.Clicked -> onClicked(model, event)
    }

    /**
     * Conditions are checked top to bottom. A click is ignored while the model is in progress or
     * refreshing, or when the survey config is locked, before the submission is looked at.
     */
    private fun onClicked(model: Model, clicked: Event.Survey.Clicked): Result<Model, Effect> = when {
        model.isInProgress -> empty()
        model.isInRefresh -> empty()
        clicked.card.survey.config.isLocked -> empty()
        clicked.card.submission == null -> dispatch(Effect.Navigate.DisplaySurvey(clicked.card.survey))
        // Only a PROGRESS or RESUBMIT submission is reopened; any other status falls to else and
        // gives no effect.
        clicked.card.submission!!.status in listOf(SubmissionStatus.PROGRESS, SubmissionStatus.RESUBMIT) -> {
            dispatch(Effect.Navigate.DisplaySubmission(clicked.card.survey, clicked.card.submission!!))
        }
        else -> empty()
    }
}
