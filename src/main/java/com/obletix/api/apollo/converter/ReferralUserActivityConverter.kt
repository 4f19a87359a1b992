/*
 * Turns one invite from the user activity query into a referral activity entry. Status and
 * referred-user mapping go to the two helper converters held as fields.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivity
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.type.InviteStatusEnum
import com.obletix.api.retrofit.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.ReferralReference
import com.obletix.referral.ReferralStatus

import java.math.BigDecimal

class ReferralUserActivityConverter : Converter<GetUserActivityQuery.Invite, UserActivity.UserActivityReferral> {
    private val reference: Converter<GetUserActivityQuery.ReferredUser, ReferralReference> = ReferralReferenceConverter()
    private val status: Converter<InviteStatusEnum, ReferralStatus> = ReferralStatusConverter()

    /**
     * The invite id becomes the referral field and createdAt the created time. The payout amount
     * is wrapped with BigDecimal.valueOf, the currency code passes through as is, and a missing
     * currency symbol becomes an empty string.
     */
    override fun convert(value: GetUserActivityQuery.Invite) = UserActivity.UserActivityReferral(
        created = value.createdAt,
        referral = value.id,
        status = status.convert(value.status),
        payout = Payout(
            amount = BigDecimal.valueOf(value.payoutValue),
            currency = Currency(
                code = value.payoutCurrency,
                symbol = value.payoutCurrencySymbol ?: ""
            )
        ),
        reference = reference.convert(value.referredUser)
    )

}
