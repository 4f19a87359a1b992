package com.obletix.referral

import com.obletix.payment.Payout

/**
 * The user's own referral code (referrer), the reward that a referral pays, and the code that the
 * user redeemed, if any.
 */
data class ReferralConfig(
    val referrer: String,
    val reward: Payout?,
    val redeemed: String?
)
