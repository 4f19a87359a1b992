/*
 * Serializable record of one activity card, pairing its status with a payout.
 */
package com.obletix.feature.activity.list.domain

import com.obletix.payment.Payout
import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class UserActivityCard(
    val id: Long,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val created: OffsetDateTime,
    val title: String,
    val image: String,
    val status: UserActivityStatus,
    val payout: Payout
)
