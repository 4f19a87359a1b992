/*
 * Builds a user activity result from the activity query by passing the viewer summary, the invites
 * and the submissions to three child converters.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivitySummary
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.feature.response.GetUserActivityResult
import com.obletix.api.retrofit.Converter

class GetUserActivityResultConverter : Converter<GetUserActivityQuery.Data, GetUserActivityResult> {

    private val referral = ReferralUserActivityConverter()

    private val submission = SubmissionUserActivityConverter()

    private val summary = UserActivitySummaryConverter()

    /**
     * Each missing section falls back on its own: a null viewer gives UserActivitySummary.EMPTY
     * and null invite or submission lists give empty lists, so a partial response still converts.
     */
    override fun convert(value: GetUserActivityQuery.Data): GetUserActivityResult = GetUserActivityResult(
        summary = value.viewer?.let(summary::convert) ?: UserActivitySummary.EMPTY,
        referrals = value.invites?.map(referral::convert) ?: emptyList(),
        submissions = value.submissions?.map(submission::convert) ?: emptyList()
    )

}
