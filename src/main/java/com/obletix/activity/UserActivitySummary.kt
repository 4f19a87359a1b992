/*
 * Serializable pairing of a payout with a count, plus an empty instance built from Payout.EMPTY
 * and zero.
 */
package com.obletix.activity

import com.obletix.payment.Payout
import kotlinx.serialization.Serializable

@Serializable
data class UserActivitySummary(
    val payout: Payout,
    val count: Int
) {

    companion object {
        val EMPTY = UserActivitySummary(
            payout = Payout.EMPTY,
            count = 0
        )
    }
}
