package com.obletix.feature.account.profile.domain.referral

import com.obletix.referral.ReferralConfig

/**
 * The referral settings to show; a redeemed code can no longer be changed.
 */
data class ReferralRender(
    val config: ReferralConfig,
    val isEditable: Boolean = config.redeemed.isNullOrEmpty()
)
