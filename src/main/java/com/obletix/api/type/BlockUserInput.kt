/*
 * Carries a phone number, country code and prefix as a mutation input, and writes each one as a
 * named string field when the request is serialized.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BlockUserInput(
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String,
  val clientMutationId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("phoneNumber", phoneNumber)
    writer.writeString("countryCode", countryCode)
    writer.writeString("prefix", prefix)
    // With the default Input.absent() the key is left out of the payload, while a defined Input is
    // written even when its value is null.
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
  }
}
