package com.obletix.feature.payment.settings.domain.marketing

import kotlinx.serialization.Serializable

/**
 * The newsletter section of the payment settings: still loading until its data arrives.
 */
@Serializable
sealed class MarketingState {

    @Serializable
    object Loading : MarketingState()
}
