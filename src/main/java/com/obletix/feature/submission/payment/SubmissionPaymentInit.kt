/*
 * Starts the payment screen busy, even when given a restored model, and requests Effect.Init so
 * that the operator gets loaded.
 */
package com.obletix.feature.submission.payment

import com.obletix.architecture.FlowInit
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Model

class SubmissionPaymentInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = true), Effect.Init)
}
