/*
 * Closed set of inputs: loaded data carrying a PaymentOperator, plus two clicks for details and
 * submit.
 */
package com.obletix.feature.submission.payment.domain

import com.obletix.payment.PaymentOperator

sealed class Event {
    data class DataLoaded(
        val operator: PaymentOperator
    ): Event()

    /**
     * Nesting the clicks lets a handler match both with one is Click branch.
     */
    sealed class Click: Event() {
        object Details: Click()
        object Submit: Click()
    }
}
