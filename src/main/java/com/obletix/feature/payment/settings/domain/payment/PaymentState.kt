package com.obletix.feature.payment.settings.domain.payment

import kotlinx.serialization.Serializable

/**
 * The payment section of the payment settings: still loading until its data arrives.
 */
@Serializable
sealed class PaymentState {

    @Serializable
    object Loading : PaymentState()
}
