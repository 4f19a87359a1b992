/*
 * Maps between the GraphQL payment operator enum and the app's PaymentOperator, whose when
 * branches cover AliPay, PayPal, WeChat and Unknown.
 */
package com.obletix.api.apollo.converter

import com.obletix.apollo.type.PaymentOperatorEnum
import com.obletix.payment.PaymentOperator

fun PaymentOperatorEnum.toPaymentOperator(): PaymentOperator {
    return when (this) {
        PaymentOperatorEnum.ALIPAY -> PaymentOperator.AliPay
        PaymentOperatorEnum.PAYPAL -> PaymentOperator.PayPal
        PaymentOperatorEnum.WECHAT ->PaymentOperator.WeChat
        // Operators with no app counterpart collapse to Unknown, so a round trip loses them:
        // PAPARA becomes Unknown, which toEnum then turns into UNKNOWN__.
        PaymentOperatorEnum.AMAZON_GIFT_CARD,
        PaymentOperatorEnum.DTONE,
        PaymentOperatorEnum.PAPARA,
        PaymentOperatorEnum.PAYPAY,
        PaymentOperatorEnum.UNKNOWN__ -> PaymentOperator.Unknown
    }
}

fun PaymentOperator.toEnum(): PaymentOperatorEnum {
    return when (this) {
        PaymentOperator.AliPay -> PaymentOperatorEnum.ALIPAY
        PaymentOperator.PayPal -> PaymentOperatorEnum.PAYPAL
        PaymentOperator.WeChat -> PaymentOperatorEnum.WECHAT
        PaymentOperator.Unknown -> PaymentOperatorEnum.UNKNOWN__
    }
}
