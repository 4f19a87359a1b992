/*
 * Turns the viewer returned by GetAccountProfileQuery into an AccountProfileResult made of a
 * payment config, a user profile and a referral config. The phone country code feeds the payment
 * operator mapping and the referral payout. Missing optional values get defaults instead of
 * staying null.
 */
package com.obletix.apollo.api.profile

import com.obletix.account.profile.AccountProfileResult
import com.obletix.apollo.GetAccountProfileQuery
import com.obletix.apollo.api.converter.getReferralPayout
import com.obletix.apollo.api.converter.toPaymentOperator
import com.obletix.apollo.api.converter.toUserGender
import com.obletix.api.retrofit.Converter
import com.obletix.payment.PaymentConfig
import com.obletix.payment.PaymentOperator
import com.obletix.referral.ReferralConfig
import com.obletix.telephony.CountryCode
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserProfile

class GetAccountProfileConverter : Converter<GetAccountProfileQuery.Viewer, AccountProfileResult> {

    override fun convert(value: GetAccountProfileQuery.Viewer): AccountProfileResult {
        // A missing current operator falls back to PaymentOperator.Unknown. Each available
        // operator is mapped with the same country region.
        val config = PaymentConfig(
            operator = value.payment.operator?.toPaymentOperator(value.phoneNumberCountryCode) ?: PaymentOperator.Unknown,
            account = value.payment.account,
            operators = value.payment.available.map { it.toPaymentOperator(value.phoneNumberCountryCode) }
        )
        // The prefix is parsed as an integer: "44" gives 44, while an empty or non-numeric prefix
        // gives 0. Null phone number, avatar and email become empty strings. First and last names
        // are passed through as they are.
        val profile = UserProfile(
            id = value.id,
            phone = PhoneNumber(
                code = CountryCode(
                    value = value.phoneNumberPrefix.toIntOrNull() ?: 0,
                    region = value.phoneNumberCountryCode
                ),
                number = value.phoneNumber ?: ""
            ),
            firstName = value.firstName,
            lastName = value.lastName,
            avatar = value.avatarUrl ?: "",
            email = value.email ?: "",
            gender = value.gender.toUserGender(),
            dob = value.dateOfBirth.toLocalDate()
        )
        // The reward comes only from the phone country region, not from either referral code.
        val referral = ReferralConfig(
            referrer = value.ownReferalCode,
            reward = value.phoneNumberCountryCode.getReferralPayout(),
            redeemed = value.referalCode
        )
        return AccountProfileResult(config, profile, referral)
    }
}
