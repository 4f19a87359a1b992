/*
 * GraphQL input pairing a payment operator with an account string; both are required, and the
 * operator is written as its rawValue.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PaymentOperatorInput(
  val operator: PaymentOperatorEnum,
  val account: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("operator", operator.rawValue)
    writer.writeString("account", account)
  }
}
