package com.obletix.apollo.api.converter

import com.obletix.apollo.type.PaymentOperatorEnum
import com.obletix.payment.PaymentOperator

/**
 * The program's PaymentOperator has no Amazon, DTOne, Papara or PayPay: they give Unknown, as in
 * api.apollo.converter, so the country is not read.
 */
fun PaymentOperatorEnum.toPaymentOperator(
    country: String
): PaymentOperator = when (this) {
    PaymentOperatorEnum.ALIPAY -> PaymentOperator.AliPay
    PaymentOperatorEnum.AMAZON_GIFT_CARD -> PaymentOperator.Unknown
    PaymentOperatorEnum.DTONE -> PaymentOperator.Unknown
    PaymentOperatorEnum.PAPARA -> PaymentOperator.Unknown
    PaymentOperatorEnum.PAYPAL -> PaymentOperator.PayPal
    PaymentOperatorEnum.PAYPAY -> PaymentOperator.Unknown
    PaymentOperatorEnum.WECHAT -> PaymentOperator.WeChat
    PaymentOperatorEnum.UNKNOWN__ -> PaymentOperator.Unknown
}

/**
 * The country and operator list are not carried back. Converting the result forward again gives
 * the list for whatever country is passed then. Both mappings must change together when an
 * operator is added.
 */
fun PaymentOperator.toEnum(): PaymentOperatorEnum = when (this) {
    PaymentOperator.AliPay -> PaymentOperatorEnum.ALIPAY
    PaymentOperator.PayPal -> PaymentOperatorEnum.PAYPAL
    PaymentOperator.WeChat -> PaymentOperatorEnum.WECHAT
    PaymentOperator.Unknown -> PaymentOperatorEnum.UNKNOWN__
}
