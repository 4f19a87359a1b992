/*
 * Closed set of side-effect requests: initialise, submit, or show instructions for one
 * PaymentOperator.
 */
package com.obletix.feature.submission.payment.domain

import com.obletix.payment.PaymentOperator

sealed class Effect {
    object Init: Effect()
    object Submit: Effect()
    data class ShowInstructions(
        val operator: PaymentOperator
    ): Effect()
}
