/*
 * Serializable payment settings; every field has a default, so decoding succeeds when fields are
 * absent.
 */
package com.obletix.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentConfig(
    val operator: PaymentOperator = PaymentOperator.Unknown,
    val account: String? = null,
    val available: List<PaymentOperator> = emptyList()
)
