/*
 * Maps the current user's viewer record into a UserProfile, putting zero or empty defaults in
 * place of absent or unparsable values. Payment details go through the shared toPaymentConfig
 * extension, while the referral payout and the gender go through the private helpers below.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetCurrentUserQuery
import com.obletix.api.retrofit.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.Referral
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import java.math.BigDecimal

class GetUserProfileConverter : Converter<GetCurrentUserQuery.Viewer, UserProfile> {

    /**
     * An id or phone prefix that isn't a whole number becomes 0 instead of failing, and the phone
     * country's name is always left empty here.
     */
    override fun convert(value: GetCurrentUserQuery.Viewer): UserProfile = UserProfile(
        id = value.id.toLongOrNull() ?: 0L,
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
        referral = Referral(value.ownReferalCode, getPayout(value.referralScheme)),
        referrer = value.referalCode ?: "",
        email = value.email ?: "",
        payment = value.payment.toPaymentConfig(),
        gender = value.gender.toUserGender(),
        dateOfBirth = value.dateOfBirth
    )

    /**
     * A null scheme gives Payout.EMPTY; otherwise payoutValue is wrapped with BigDecimal.valueOf
     * and a missing currency symbol becomes an empty string.
     */
    private fun getPayout(scheme: GetCurrentUserQuery.ReferralScheme?): Payout {
        return if (scheme == null) Payout.EMPTY else Payout(
            amount = BigDecimal.valueOf(scheme.payoutValue),
            currency = Currency(scheme.payoutCurrency, scheme.payoutCurrencySymbol ?: "")
        )
    }

    /**
     * Matching is exact and case-sensitive: null and empty give Unknown, and any other text, such
     * as "Male", is kept as it stands inside Other.
     */
    private fun String?.toUserGender(): UserGender {
        return when (this) {
            null -> UserGender.Unknown
            "" -> UserGender.Unknown
            "male" -> UserGender.Male
            "female" -> UserGender.Female
            else -> UserGender.Other(this)
        }
    }

}
