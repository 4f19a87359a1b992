/*
 * Serializable pair of a prefix string and a phone string, neither with a default.
 */
package com.obletix.referral

import kotlinx.serialization.Serializable

@Serializable
data class ReferralReference(
        val prefix: String,
        val phone: String
)
