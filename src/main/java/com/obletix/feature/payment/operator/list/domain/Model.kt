/*
 * Serializable screen state: the operators to list, plus a progress flag that defaults to false.
 */
package com.obletix.feature.payment.operator.list.domain

import com.obletix.payment.PaymentOperator
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val operators: List<PaymentOperator>
)
