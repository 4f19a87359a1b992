/*
 * Builds the feature's starting model and first effects: both completion flags are cleared, update
 * subscriptions for the payment and marketing sections are always requested, and fetches are added
 * only when a section is still loading.
 */
package com.obletix.feature.payment.settings

import com.obletix.architecture.FlowInit
import com.obletix.feature.payment.settings.domain.Effect
import com.obletix.feature.payment.settings.domain.Model
import com.obletix.feature.payment.settings.domain.marketing.MarketingState
import com.obletix.feature.payment.settings.domain.payment.PaymentState

internal class Init : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = when {
        // If either section is Loading, both sections are fetched, not just the loading one; for
        // example, payment Loading with marketing already loaded still emits Marketing.Fetch.
        model.payment is PaymentState.Loading || model.marketing is MarketingState.Loading -> first(
            model.copy(isPaymentCompleted = false, isMarketingCompleted = false),
            Effect.Payment.GetUpdates,
            Effect.Payment.Fetch,
            Effect.Marketing.GetUpdates,
            Effect.Marketing.Fetch
        )
        else -> first(
            model.copy(isPaymentCompleted = false, isMarketingCompleted = false),
            Effect.Payment.GetUpdates,
            Effect.Marketing.GetUpdates
        )
    }
}
