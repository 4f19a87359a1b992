/*
 * Holds the feature's whole state as one serializable data class, so it can be saved and restored
 * as a single value.
 */
package com.obletix.feature.account.profile.domain

import com.obletix.feature.account.profile.domain.input.InputState
import com.obletix.feature.account.profile.domain.profile.ProfileState
import com.obletix.feature.account.profile.domain.referral.ReferralState
import com.obletix.payment.PaymentConfig
import kotlinx.serialization.Serializable

@Serializable
internal data class Model(
    val isInNavigation: Boolean = false,
    val isInProgress: Boolean = false,
    val input: InputState? = null,
    val payment: PaymentConfig? = null,
    val profile: ProfileState = ProfileState.Loading,
    val referral: ReferralState = ReferralState.Loading
)
