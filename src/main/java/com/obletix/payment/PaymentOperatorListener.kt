package com.obletix.payment

/**
 * Receives the operator picked on the payment operator list.
 */
interface PaymentOperatorListener {
    fun onNewValue(value: PaymentOperator)
}
