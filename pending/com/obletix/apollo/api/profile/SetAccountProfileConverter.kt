/*
 * Turns the user returned by SetAccountProfileMutation into an AccountProfileResult. The mapping
 * is the same, field by field, as the query converter's, so a profile read back after an update
 * has the same shape as one that was fetched. A change to one mapping needs the same change in the
 * other.
 */
package com.obletix.apollo.api.profile

import com.obletix.account.profile.AccountProfileResult
import com.obletix.apollo.SetAccountProfileMutation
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

class SetAccountProfileConverter : Converter<SetAccountProfileMutation.User, AccountProfileResult> {

    override fun convert(value: SetAccountProfileMutation.User): AccountProfileResult {
        // With no current operator the value is PaymentOperator.Unknown. Each available operator
        // is converted using the user's phone country region.
        val config = PaymentConfig(
            operator = value.payment.operator?.toPaymentOperator(value.phoneNumberCountryCode) ?: PaymentOperator.Unknown,
            account = value.payment.account,
            operators = value.payment.available.map { it.toPaymentOperator(value.phoneNumberCountryCode) }
        )
        // The prefix text becomes a number, for example "1" gives 1, and unparsable or blank text
        // gives 0. Null number, avatar and email become empty strings, while names keep their
        // nullability.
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
        // The payout depends only on the country region.
        val referral = ReferralConfig(
            referrer = value.ownReferalCode,
            reward = value.phoneNumberCountryCode.getReferralPayout(),
            redeemed = value.referalCode
        )
        return AccountProfileResult(config, profile, referral)
    }
}
