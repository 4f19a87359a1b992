/*
 * Derives the success screen's render from its model.
 */
package com.obletix.feature.submission.success

import com.obletix.architecture.FlowReducer
import com.obletix.feature.submission.success.domain.FollowUpSurveysState
import com.obletix.feature.submission.success.domain.Model
import com.obletix.feature.submission.success.domain.Render
import com.obletix.feature.submission.success.domain.SurveyState

/**
 * A survey that pays is a paid submission; the program's surveys carry no follow-up surveys.
 */
class SubmissionSuccessReducer : FlowReducer<Model, Render> {
    /**
     * isPaidSubmission is true only when the survey has loaded and its payout says so. An Error
     * state or a null payout gives false.
     */
    override fun reduce(model: Model): Render = Render(
        isExplanationVisible = model.isExplanationVisible,
        isPaidSubmission = (model.survey as? SurveyState.Success)?.survey?.payout?.isPayout == true,
        isFirstSubmission = false,
        followUpSurveysState = FollowUpSurveysState.Unavailable
    )
}
