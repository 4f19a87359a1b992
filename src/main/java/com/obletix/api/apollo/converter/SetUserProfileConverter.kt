/*
 * Maps the user returned by the profile update mutation into a full UserProfile. Missing strings
 * become empty strings, and ids that fail to parse become 0. Two private helpers handle the
 * nullable referral scheme and the free-text gender field.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.SetUserProfileMutation
import com.obletix.api.retrofit.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.Referral
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserGender
import com.obletix.user.UserProfile

import java.math.BigDecimal

class SetUserProfileConverter : Converter<SetUserProfileMutation.User, UserProfile> {
    /**
     * Here a prefix that is not an integer falls back to 0, so "abc" gives a prefix of 0. A
     * missing avatar, referrer code or email becomes an empty string.
     */
    override fun convert(value: SetUserProfileMutation.User) = UserProfile(
        id = value.id.toLongOrNull() ?: 0,
        phone = PhoneNumber(
            country = PhoneCountry(
                prefix = value.phoneNumberPrefix.toIntOrNull() ?: 0,
                code = value.phoneNumberCountryCode,
                name = ""
            ),
            number = value.phoneNumber ?: ""
        ),
        firstName = value.firstName,
        lastName = value.lastName,
        avatar = value.avatarUrl ?: "",
        referral = Referral(
            code = value.ownReferalCode,
            payout = getPayout(value.referralScheme)
        ),
        referrer = value.referalCode ?: "",
        email = value.email ?: "",
        payment = value.payment.toPaymentConfig(),
        gender = value.gender.toUserGender(),
        dateOfBirth = value.dateOfBirth
    )

    /**
     * A null scheme gives Payout.EMPTY. Otherwise the amount is wrapped in a BigDecimal, and a
     * missing currency symbol becomes an empty string.
     */
    private fun getPayout(scheme: SetUserProfileMutation.ReferralScheme?): Payout {
        return if (scheme == null) {
            Payout.EMPTY
        } else {
            Payout(
                amount = BigDecimal.valueOf(scheme.payoutValue),
                currency = Currency(
                    code = scheme.payoutCurrency,
                    symbol = scheme.payoutCurrencySymbol ?: ""
                )
            )
        }
    }

    /**
     * Only exact lowercase matches are recognised: "female" and "male" map to their cases, and
     * null or "" map to Unknown. Anything else, including "Female", is kept as Other with the raw
     * text.
     */
    private fun String?.toUserGender(): UserGender {
        return if (this == null) {
            UserGender.Unknown
        } else {
            when (this) {
                "female" -> UserGender.Female
                "male" -> UserGender.Male
                "" -> UserGender.Unknown
                else -> UserGender.Other(this)
            }
        }
    }
}
