/*
 * Serializable referral code with its payout; both fields have default values.
 */
package com.obletix.referral

import com.obletix.payment.Payout
import kotlinx.serialization.Serializable

@Serializable
data class Referral(
    val code: String = "",
    val payout: Payout = Payout.EMPTY
)
