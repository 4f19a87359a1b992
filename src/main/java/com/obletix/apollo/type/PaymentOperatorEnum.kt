/*
 * Payment operators known to the client; safeValueOf compares the string against each rawValue in
 * declaration order and returns UNKNOWN__ instead of throwing when none matches.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class PaymentOperatorEnum(override val rawValue: String) : EnumValue {
  ALIPAY("alipay"),
  AMAZON_GIFT_CARD("amazon_gift_card"),
  DTONE("dtone"),
  PAPARA("papara"),
  PAYPAL("paypal"),
  PAYPAY("paypay"),
  WECHAT("wechat"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    public fun safeValueOf(rawValue: String): PaymentOperatorEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
