/*
 * Carries a phone number, country code and prefix plus an optional mutation id, and writes them as
 * GraphQL input fields through a marshaller.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BlockUserInput(
  val clientMutationId: Input<String> = Input.absent(),
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
    // These three fields are required and are always written.
    writer.writeString("phoneNumber", phoneNumber)
    writer.writeString("countryCode", countryCode)
    writer.writeString("prefix", prefix)
  }
}
