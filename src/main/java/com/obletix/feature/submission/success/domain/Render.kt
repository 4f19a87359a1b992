/*
 * What the success screen draws, as SubmissionSuccessReducer derives it from the Model.
 */
package com.obletix.feature.submission.success.domain

data class Render(
    val isExplanationVisible: Boolean,
    val isPaidSubmission: Boolean,
    val isFirstSubmission: Boolean,
    val followUpSurveysState: FollowUpSurveysState
)
