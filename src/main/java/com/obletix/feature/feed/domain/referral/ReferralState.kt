package com.obletix.feature.feed.domain.referral

import kotlinx.serialization.Serializable

/**
 * The state of the feed's referral section; a fresh feed starts Loading.
 */
@Serializable
sealed class ReferralState {
    @Serializable
    object Loading : ReferralState()
}
