/*
 * Declares the single effect, delivering a chosen payment operator as the result.
 */
package com.obletix.feature.payment.operator.list.domain

import com.obletix.payment.PaymentOperator

sealed class Effect {
    data class DeliverResult(val operator: PaymentOperator) : Effect()
}
