package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** The input to create a consent given from a user. */
data class CreateInput(
  val clientMutationId: Input<String> = Input.absent(),
  /** Consent code of the consent statement. */
  val consentCode: String,
  /** The status of the consent, agreed or rejected. */
  val status: ConsentStatusEnum
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { __writer ->
    if (clientMutationId.defined) {
      __writer.writeString("clientMutationId", clientMutationId.value)
    }
    // consentCode is required, so it is written with no defined check.
    __writer.writeString("consentCode", consentCode)
    // The enum is sent by its rawValue, not its constant name. For example, AGREED is sent as
    // "agreed".
    __writer.writeString("status", status.rawValue)
  }
}
