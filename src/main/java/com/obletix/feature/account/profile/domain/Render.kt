/*
 * Describes what the view shows: a loading placeholder or a complete result.
 */
package com.obletix.feature.account.profile.domain

import com.obletix.feature.account.profile.domain.input.InputState
import com.obletix.feature.account.profile.domain.referral.ReferralRender
import com.obletix.payment.PaymentConfig
import com.obletix.user.UserProfile

internal sealed class Render {

    object Loading : Render()

    /**
     * Unlike the model, payment and profile are non-null here, so building a Result needs both
     * values.
     */
    data class Result(
        val isInProgress: Boolean,
        val isModified: Boolean,
        val input: InputState?,
        val payment: PaymentConfig,
        val profile: UserProfile,
        val referral: ReferralRender
    ) : Render()
}
