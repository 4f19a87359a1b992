/*
 * Inputs the feature reacts to: an error, a finish signal, close and submit clicks, and for each
 * of the payment and marketing sections either a full state update or a single-field change.
 */
package com.obletix.feature.payment.settings.domain

import com.obletix.feature.payment.settings.domain.error.PaymentSettingsError
import com.obletix.marketing.email.EmailMarketingState
import com.obletix.payment.PaymentOperator

sealed class Event {
    /**
     * The error is private, so outside code cannot read it, though it still takes part in the data
     * class's equals, hashCode and toString.
     */
    data class Error(private val error: PaymentSettingsError): Event()
    object Done: Event()

    sealed class Click: Event() {
        object Close: Click()
        object Submit: Click()
    }

    sealed class Payment: Event() {
        data class Update(
            val available: List<PaymentOperator>,
            val operator: PaymentOperator,
            val account: String?
        ): Payment()

        sealed class Modify: Payment() {
            data class Operator(val operator: PaymentOperator): Modify()
            data class Account(val account: String): Modify()
            data class Repeat(val repeat: String): Modify()
        }
    }

    sealed class Marketing: Event() {
        data class Update(val state: EmailMarketingState): Marketing()

        sealed class Modify: Marketing() {
            data class Enable(val isEnabled: Boolean): Modify()
            data class Email(val email: String): Modify()
            data class SetDifferent(val isDifferent: Boolean): Modify()
        }
    }
}
