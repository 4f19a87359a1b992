/*
 * Builds the activity summary from the viewer. The payout total is the sum of project and invite
 * earnings, and the count is the total number of submissions.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivitySummary
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.retrofit.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout

import java.math.BigDecimal

class UserActivitySummaryConverter : Converter<GetUserActivityQuery.Viewer, UserActivitySummary> {
    override fun convert(value: GetUserActivityQuery.Viewer) = UserActivitySummary(
        payout = Payout(
            amount = BigDecimal.valueOf(value.projectEarnings).plus(BigDecimal.valueOf(value.invitesEarnings)),
            currency = Currency(
                code = value.payoutCurrency ?: "",
                symbol = value.payoutCurrencySymbol ?: ""
            )
        ),
        count = value.totalSubmissions
    )

}
