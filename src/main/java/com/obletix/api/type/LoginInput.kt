/*
 * Carries the phone number, country code and prefix for a login mutation, and writes them as named
 * string fields when the request is serialized.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LoginInput(
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String,
  val clientMutationId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("phoneNumber", phoneNumber)
    writer.writeString("countryCode", countryCode)
    writer.writeString("prefix", prefix)
    // clientMutationId is written only when defined, so the default absent value leaves the key
    // out of the payload entirely.
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
  }
}
