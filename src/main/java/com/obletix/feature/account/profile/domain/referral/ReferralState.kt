package com.obletix.feature.account.profile.domain.referral

import kotlinx.serialization.Serializable

/**
 * The referral section: still loading until the referral settings arrive.
 */
@Serializable
sealed class ReferralState {

    @Serializable
    object Loading : ReferralState()
}
