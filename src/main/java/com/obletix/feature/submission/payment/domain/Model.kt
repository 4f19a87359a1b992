/*
 * Serializable state that starts in progress with an Unknown PaymentOperator unless given values.
 */
package com.obletix.feature.submission.payment.domain

import com.obletix.payment.PaymentOperator

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val payment: PaymentOperator = PaymentOperator.Unknown
)
