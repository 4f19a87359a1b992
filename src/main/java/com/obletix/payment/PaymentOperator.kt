/*
 * Serializable enumeration of payment operators, including an Unknown entry.
 */
package com.obletix.payment

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentOperator {
    AliPay,

    PayPal,

    WeChat,

    Unknown
}
