package com.obletix.feature.submission.success.domain

import com.obletix.survey.legacy.Survey

/**
 * The surveys that follow the one submitted, when it has any.
 */
sealed class FollowUpSurveysState {
    data object Unavailable : FollowUpSurveysState()
    data class Data(val isUnlocked: Boolean, val surveys: List<Survey>) : FollowUpSurveysState()
}
