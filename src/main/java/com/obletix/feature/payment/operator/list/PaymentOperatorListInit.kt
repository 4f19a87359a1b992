/*
 * Starts the operator list loop by passing the incoming model straight to first, adding nothing of
 * its own.
 */
package com.obletix.feature.payment.operator.list

import com.obletix.architecture.FlowInit
import com.obletix.feature.payment.operator.list.domain.Effect
import com.obletix.feature.payment.operator.list.domain.Model

class PaymentOperatorListInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model)
}
