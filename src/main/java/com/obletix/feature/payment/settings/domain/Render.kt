/*
 * Describes what the screen shows: Loading carries no data, while Success pairs payment and
 * marketing render data with one overall validity flag.
 */
package com.obletix.feature.payment.settings.domain

import com.obletix.feature.payment.settings.domain.marketing.MarketingRender
import com.obletix.feature.payment.settings.domain.payment.PaymentRender

sealed class Render {

    object Loading : Render()

    data class Success(
        val isValid: Boolean,
        val payment: PaymentRender,
        val marketing: MarketingRender,
    ) : Render()
}
