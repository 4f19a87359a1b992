/*
 * Models the entries of a user's activity feed as a sealed, serializable hierarchy: submissions,
 * referrals, monthly payout summaries and empty-month markers. Each subtype fills in the shared
 * entity contract with a string id and a created timestamp, written through
 * OffsetDateTimeSerializer. Submission and referral entries also work out from their status and
 * payout whether details can be shown.
 */
package com.obletix.activity

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.domain.TimestampEntity
import com.obletix.payment.Payout
import com.obletix.referral.ReferralReference
import com.obletix.referral.ReferralStatus
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.submission.SubmissionStatus
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
sealed class UserActivity : PrimaryKeyEntity<String>, TimestampEntity {

    @Serializable
    data class UserActivitySubmission(
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,
        val survey: Long,
        val submission: Long,
        val status: SubmissionStatus,
        val payout: Payout,
        val title: String,
        val image: String,
        val message: String?
    ) : UserActivity() {
        /**
         * The prefix keeps this id apart from a referral id built from the same value, for example
         * "submission_5" versus "referral_5".
         */
        override val id: String = "submission_${submission}"
        /**
         * Not-approved, completed and resigned submissions always allow details; FINAL allows them
         * only when payout.isPayout is false and UNPAID only when it is true; every other status
         * gives false.
         */
        val isDetailsAvailable: Boolean
            get() = when {
                status in listOf(SubmissionStatus.NOT_APPROVED, SubmissionStatus.COMPLETED, SubmissionStatus.RESIGN) -> true
                status in listOf(SubmissionStatus.FINAL) && !payout.isPayout -> true
                status in listOf(SubmissionStatus.UNPAID) && payout.isPayout -> true
                else -> false
            }
    }

    @Serializable
    data class UserActivityReferral(
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,
        val referral: String,
        val status: ReferralStatus,
        val payout: Payout,
        val reference: ReferralReference
    ) : UserActivity() {
        override val id: String = "referral_${referral}"
        val isDetailsAvailable: Boolean
            get() = status !in listOf(ReferralStatus.PAID, ReferralStatus.UNKNOWN)
    }

    @Serializable
    data class UserActivityMonth(
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,
        val payout: Payout
    ) : UserActivity() {
        /**
         * The id is just the timestamp text, so two month entries created at the same instant
         * share an id.
         */
        override val id: String = created.toString()
    }

    @Serializable
    data class UserActivityEmpty(
        @Serializable(with = OffsetDateTimeSerializer::class)
        val month: OffsetDateTime
    ) : UserActivity() {
        /**
         * Setting created one nanosecond after month gives this marker a different id from a
         * UserActivityMonth created at that same instant.
         */
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime = month.plusNanos(1)
        override val id: String = created.toString()
    }
}
