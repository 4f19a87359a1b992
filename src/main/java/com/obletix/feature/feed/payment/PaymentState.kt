package com.obletix.feature.feed.payment

import kotlinx.serialization.Serializable

/**
 * The state of the feed's payment section; a fresh feed starts Loading.
 */
@Serializable
sealed class PaymentState {
    @Serializable
    object Loading : PaymentState()
}
