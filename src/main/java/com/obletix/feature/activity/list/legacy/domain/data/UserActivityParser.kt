/*
 * Builds a newest-first activity feed and a monthly graph, spanning the current month back to the
 * month of the smallest activity. Months are walked as integer indices. Each month yields a header
 * with its total, followed by its items or an empty marker. It also yields a GraphMonth, whose
 * maximum and neighbours a second pass fills in.
 */
package com.obletix.feature.activity.list.legacy.domain.data

import com.obletix.activity.UserActivity
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.ReferralStatus
import com.obletix.submission.SubmissionStatus
import java.math.BigDecimal
import org.threeten.bp.Month
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class UserActivityParser {

    fun parse(values: List<UserActivity>, currency: Currency): Pair<List<UserActivity>, List<GraphMonth>> {
        val now = OffsetDateTime.now()
        val from = toDateMonth(now)
        // With no activities the range is just the current month. If the smallest activity's month
        // lies after now, the range is empty and both lists come back empty.
        val to = values.minOrNull()?.created?.let(::toDateMonth) ?: from
        val entries = mutableListOf<UserActivity>()
        val graph = mutableListOf<GraphMonth>()
        // For example, March 2024 gives index 24290, and the loop steps down one month at a time
        // to the oldest index, inclusive.
        for (index in from.downTo(to)) {
            val month = toDateMonth(index)
            val monthDateTime = month.toZonedDateTime()
            val monthEntries = values.filter {
                // Items match by their own year and month, while headers use the first instant of
                // the month in UTC.
                it.created.year == month.year && it.created.month == month.month
            }
            if (monthEntries.isEmpty()) {
                entries += UserActivity.UserActivityMonth(monthDateTime, Payout(BigDecimal.ZERO, currency))
                entries += UserActivity.UserActivityEmpty(monthDateTime)
                // The max of zero is a placeholder, replaced once all months are known.
                graph += GraphMonth(monthDateTime, Payout(BigDecimal.ZERO, currency), Payout(BigDecimal.ZERO, currency), null, null)
            } else {
                val total = monthEntries.fold(Payout(BigDecimal.ZERO, currency)) { total, entry ->
                    total + entry
                }
                entries += UserActivity.UserActivityMonth(monthDateTime, total)
                entries += monthEntries.sortedDescending()
                graph += GraphMonth(monthDateTime, total, Payout(BigDecimal.ZERO, currency), null, null)
            }
        }
        val max = graph.map { it.payout.amount }.maxOrNull()?.let { Payout(it, currency) } ?: Payout(BigDecimal.ZERO, currency)
        return entries to graph.mapIndexed { index, month ->
            month.copy(
                max = max,
                previous = graph.getOrNull(index - 1)?.payout,
                next = graph.getOrNull(index + 1)?.payout
            )
        }
    }

    private operator fun Payout.plus(other: UserActivity): Payout = when (other) {
        is UserActivity.UserActivityReferral ->  if (other.isPayout()) {
            this + other.payout
        } else {
            this
        }
        is UserActivity.UserActivitySubmission ->  if (other.isPayout()) {
            this + other.payout
        } else {
            this
        }
        is UserActivity.UserActivityMonth -> this + other.payout
        else -> this
    }

    private operator fun Payout.plus(other: Payout): Payout {
        // An amount in another currency code is ignored rather than converted.
        return if (currency.code == other.currency.code) {
            Payout(amount = amount.add(other.amount), currency = currency)
        } else {
            this
        }
    }

    private fun UserActivity.UserActivityReferral.isPayout(): Boolean {
        return (status == ReferralStatus.PAID) && payout.isPayout
    }

    private fun UserActivity.UserActivitySubmission.isPayout(): Boolean {
        return (status == SubmissionStatus.FINAL) && payout.isPayout
    }

    private fun toDateMonth(value: OffsetDateTime): DateMonth = DateMonth(
        year = value.year,
        month = value.month
    )

    private fun DateMonth.toZonedDateTime(): OffsetDateTime = OffsetDateTime.of(
        year,
        month.value,
        1,
        0,
        0,
        0,
        0,
        ZoneOffset.UTC
    )

    /**
     * Inverts DateMonth.value: 24290 / 12 = 2024 and 24290 % 12 + 1 = 3, so March 2024.
     */
    private fun toDateMonth(value: Int): DateMonth = DateMonth(
        year = value / 12,
        month = Month.of(value % 12 + 1)
    )

    private class DateMonth(
        val year: Int,
        val month: Month
    ) {
        val value: Int get() = year * 12 + month.ordinal

        fun downTo(other: DateMonth): IntProgression = IntProgression.fromClosedRange(value, other.value, -1)
    }
}
