/*
 * Holds one user's profile as an immutable, serializable record in which every property except id
 * has a default, so decoded input may leave any of them out.
 */
package com.obletix.user

import com.obletix.payment.PaymentConfig
import com.obletix.referral.Referral
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.telephony.PhoneNumber
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * A missing id fails decoding. dateOfBirth is the only property with its own serializer,
 * OffsetDateTimeSerializer, and it decodes to null when absent.
 */
@Serializable
data class UserProfile(
    val id: Long,
    val phone: PhoneNumber = PhoneNumber(),
    val firstName: String? = null,
    val lastName: String? = null,
    val avatar: String? = null,
    val referral: Referral = Referral(),
    val referrer: String? = null,
    val email: String? = null,
    val payment: PaymentConfig = PaymentConfig(),
    val gender: UserGender = UserGender.Unknown,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val dateOfBirth: OffsetDateTime? = null
)
