/*
 * Side effects the feature asks its environment to run: pushing the combined payment and marketing
 * state, fetching or subscribing to each section, and leaving the screen.
 */
package com.obletix.feature.payment.settings.domain

import com.obletix.feature.payment.settings.domain.marketing.MarketingState
import com.obletix.feature.payment.settings.domain.payment.PaymentState

internal sealed class Effect {
    data class Update(val payment: PaymentState, val marketing: MarketingState): Effect()

    sealed class Payment: Effect() {
        object Fetch: Payment()
        object GetUpdates: Payment()
    }

    sealed class Marketing: Effect() {
        object Fetch: Marketing()
        object GetUpdates: Marketing()
    }

    sealed class Navigate: Effect() {
        /**
         * Carries a completion flag with the exit request.
         */
        data class Exit(val isComplete: Boolean): Navigate()
    }
}
