package com.obletix.apollo.api.converter

import com.obletix.apollo.fragment.UserProfileFragment
import com.obletix.payment.PaymentConfig
import com.obletix.payment.PaymentOperator
import com.obletix.referral.Referral
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserProfile

/**
 * As the program's profile converters: unparseable numbers give 0, missing strings "", and the
 * operator falls back to the first available one. The fragment holds no referral scheme, so the
 * referral carries no payout.
 */
fun UserProfileFragment.toUserProfile(): UserProfile = UserProfile(
    id = id.toLongOrNull() ?: 0L,
    phone = PhoneNumber(
        country = PhoneCountry(prefix = phoneNumberPrefix.toIntOrNull() ?: 0, code = phoneNumberCountryCode, name = ""),
        number = phoneNumber ?: ""
    ),
    firstName = firstName,
    lastName = lastName,
    avatar = avatarUrl ?: "",
    referral = Referral(code = ownReferalCode),
    referrer = referalCode ?: "",
    email = email ?: "",
    payment = PaymentConfig(
        operator = (payment.operator ?: payment.available.firstOrNull())?.toPaymentOperator(phoneNumberCountryCode)
            ?: PaymentOperator.Unknown,
        account = payment.account,
        available = payment.available.map { it.toPaymentOperator(phoneNumberCountryCode) }
    ),
    gender = gender.toUserGender(),
    dateOfBirth = org.threeten.bp.OffsetDateTime.parse(dateOfBirth.toString())
)
