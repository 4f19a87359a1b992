/*
 * Holds the payment settings state as one immutable value that kotlinx.serialization can encode; a
 * default instance has payment and marketing both loading and no error.
 */
package com.obletix.feature.payment.settings.domain

import com.obletix.feature.payment.settings.domain.error.PaymentSettingsError
import com.obletix.feature.payment.settings.domain.marketing.MarketingState
import com.obletix.feature.payment.settings.domain.payment.PaymentState
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val isInNavigation: Boolean = false,
    val isPaymentCompleted: Boolean = false,
    val isMarketingCompleted: Boolean = false,
    val error: PaymentSettingsError? = null,
    val payment: PaymentState = PaymentState.Loading,
    val marketing: MarketingState = MarketingState.Loading,
)
