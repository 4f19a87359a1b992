/*
 * Turns one submission from the user activity query into a submission activity entry. The survey
 * id, title and image come from the nested project, and status is mapped by a helper converter.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivity
import com.obletix.api.GetUserActivityQuery
import com.obletix.apollo.type.SubmissionStatusEnum
import com.obletix.api.retrofit.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.submission.SubmissionStatus

import java.math.BigDecimal

class SubmissionUserActivityConverter : Converter<GetUserActivityQuery.Submission, UserActivity.UserActivitySubmission> {
    private val status: Converter<SubmissionStatusEnum, SubmissionStatus> = SubmissionStatusConverter()

    /**
     * Ids that do not parse as Long become 0, e.g. "12a" gives 0. A missing payout value becomes
     * 0.0 and a missing currency code or symbol becomes an empty string, so a payout is always
     * built.
     */
    override fun convert(value: GetUserActivityQuery.Submission) = UserActivity.UserActivitySubmission(
        created = value.createdAt,
        survey = value.project.id.toLongOrNull() ?: 0,
        submission = value.id.toLongOrNull() ?: 0,
        status = status.convert(value.status),
        payout = Payout(
            amount = BigDecimal.valueOf(value.payoutValue ?: 0.0),
            currency = Currency(
                code = value.payoutCurrency ?: "",
                symbol = value.payoutCurrencySymbol ?: ""
            )
        ),
        title = value.project.name,
        image = value.project.imageUrl,
        message = value.rejectReason
    )

}
