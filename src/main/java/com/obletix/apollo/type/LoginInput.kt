/*
 * GraphQL login input carrying a phone number, country code and prefix; the marshaller writes
 * clientMutationId first, and only if defined, then the three required strings in that order.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LoginInput(
  val clientMutationId: Input<String?> = Input.absent(),
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
    writer.writeString("phoneNumber", phoneNumber)
    writer.writeString("countryCode", countryCode)
    writer.writeString("prefix", prefix)
  }
}
