/*
 * Converts the payment blocks of the current-user query and of the profile mutation into
 * PaymentConfig, and turns a PaymentConfig back into mutation input. Both readers use the same
 * operator fallback.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetCurrentUserQuery
import com.obletix.api.SetUserProfileMutation
import com.obletix.apollo.type.PaymentOperatorEnum
import com.obletix.apollo.type.PaymentOperatorInput
import com.obletix.payment.PaymentConfig
import com.obletix.payment.PaymentOperator

fun GetCurrentUserQuery.Payment.toPaymentConfig(): PaymentConfig {
    // Uses the chosen operator if present, else the first available one, else Unknown; for
    // example, no operator with available [PAYPAL, ALIPAY] selects PayPal.
    return PaymentConfig(
        operator = operator?.toPaymentOperator()
            ?: available.firstOrNull()?.toPaymentOperator()
            ?: PaymentOperator.Unknown,
        account = account,
        available = available.map(PaymentOperatorEnum::toPaymentOperator)
    )
}

/**
 * A null account is sent as an empty string.
 */
fun PaymentConfig.toInput(): PaymentOperatorInput {
    return PaymentOperatorInput(
        operator = operator.toEnum(),
        account = account ?: ""
    )
}

fun SetUserProfileMutation.Payment.toPaymentConfig(): PaymentConfig {
    return PaymentConfig(
        operator = operator?.toPaymentOperator()
            ?: available.firstOrNull()?.toPaymentOperator()
            ?: PaymentOperator.Unknown,
        account = account,
        available = available.map(PaymentOperatorEnum::toPaymentOperator)
    )
}
