/*
 * Declares the single event, a payment operator being selected.
 */
package com.obletix.feature.payment.operator.list.domain

import com.obletix.payment.PaymentOperator

sealed class Event {
    data class Selected(val operator: PaymentOperator) : Event()
}
