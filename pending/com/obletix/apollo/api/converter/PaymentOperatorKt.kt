package com.obletix.apollo.api.converter

import com.obletix.apollo.type.PaymentOperatorEnum
import com.obletix.payment.PaymentOperator
import com.obletix.payment.mobile.MobileOperator

/**
 * Country is matched as an exact, case-sensitive string. An unlisted country gives DTOne with an
 * empty operator list, not Unknown.
 */
fun PaymentOperatorEnum.toPaymentOperator(
    country: String
): PaymentOperator = when (this) {
    PaymentOperatorEnum.ALIPAY -> PaymentOperator.AliPay
    PaymentOperatorEnum.AMAZON_GIFT_CARD -> PaymentOperator.Amazon
    PaymentOperatorEnum.DTONE -> when (country) {
        "EG" -> PaymentOperator.DTOne(
            operators = listOf(
                MobileOperator.Vodafone,
                MobileOperator.Orange,
                MobileOperator.Etisalat
            )
        )
        "KE" -> PaymentOperator.DTOne(
            operators = listOf(
                MobileOperator.Telkomm,
                MobileOperator.Safaricom,
                MobileOperator.Airtel
            )
        )
        "NG" -> PaymentOperator.DTOne(
            operators = listOf(
                MobileOperator.Airtel,
                MobileOperator.NineMobile,
                MobileOperator.Glo,
                MobileOperator.MTN
            )
        )
        "RU" -> PaymentOperator.DTOne(
            operators = listOf(
                MobileOperator.MTC,
                MobileOperator.Megafon,
                MobileOperator.Beeline,
                MobileOperator.Tele2
            )
        )
        "TH" -> PaymentOperator.DTOne(
            operators = listOf(
                MobileOperator.AIS,
                MobileOperator.DTAC,
                MobileOperator.TrueMove
            )
        )
        "VN" -> PaymentOperator.DTOne(
            operators = listOf(
                MobileOperator.Mobifone,
                MobileOperator.GMobile,
                MobileOperator.Vietnamobile,
                MobileOperator.Viettel,
                MobileOperator.Vinaphone
            )
        )
        else -> PaymentOperator.DTOne(
            operators = emptyList()
        )
    }
    PaymentOperatorEnum.PAPARA -> PaymentOperator.Papara
    PaymentOperatorEnum.PAYPAL -> PaymentOperator.PayPal
    PaymentOperatorEnum.PAYPAY -> PaymentOperator.PayPay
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
    PaymentOperator.Amazon -> PaymentOperatorEnum.AMAZON_GIFT_CARD
    is PaymentOperator.DTOne -> PaymentOperatorEnum.DTONE
    PaymentOperator.Papara -> PaymentOperatorEnum.PAPARA
    PaymentOperator.PayPal -> PaymentOperatorEnum.PAYPAL
    PaymentOperator.PayPay -> PaymentOperatorEnum.PAYPAY
    PaymentOperator.WeChat -> PaymentOperatorEnum.WECHAT
    PaymentOperator.Unknown -> PaymentOperatorEnum.UNKNOWN__
}
