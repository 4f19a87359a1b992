package com.obletix.feature.submission

import com.obletix.architecture.FlowInit
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Model

/**
 * Reads the survey and the submission; the conversation starts once the survey is there. A restored screen whose
 * conversation had started takes up its changes again, keeping its input for the camera's or gallery's answer.
 */
class SubmissionInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = when (model.progress) {
        null -> first(model, Effect.Survey.GetChanges(model.survey.id), Effect.Submission.GetChanges(model.submission.id))
        else -> first(
            model.copy(value = model.value?.withInProgress(false)),
            Effect.Survey.GetChanges(model.survey.id),
            Effect.Submission.GetChanges(model.submission.id),
            Effect.Conversation.GetChanges(model.submission.id)
        )
    }
}
