package com.obletix.feature.payment.settings.domain.payment

import com.obletix.payment.PaymentOperator

/**
 * Payment render state
 *
 * @property isValid form is valid
 * @property available available operators
 * @property operator selected operator
 * @property account account
 * @property repeat repeated account
 * @property isMatching accounts are the same
 */
data class PaymentRender(
  val isValid: Boolean,
  val available: List<PaymentOperator>,
  val operator: PaymentOperator,
  val account: AccountState,
  val repeat: AccountState,
  val isMatching: Boolean
)
