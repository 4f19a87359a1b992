package com.obletix.api.feature.response

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivitySummary

/**
 * User Activity top result
 *
 * @param summary The total summary
 * @param referrals The [List] of [UserActivity.UserActivityReferral]s
 * @param submissions The [List] of [UserActivity.UserActivitySubmission]s
 */
data class GetUserActivityResult(
    val summary: UserActivitySummary,
    val referrals: List<UserActivity.UserActivityReferral>,
    val submissions: List<UserActivity.UserActivitySubmission>
)
