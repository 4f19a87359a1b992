/*
 * Builds the input for cancelling a submission. projectId is required and is always written as the
 * ID custom scalar, while clientMutationId is written only when its Input is defined.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** Cancel an in progress submission. */
data class CancelSubmissionInput(
  val clientMutationId: Input<String> = Input.absent(),
  /** ID of the project of the submission. */
  val projectId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { __writer ->
    if (clientMutationId.defined) {
      __writer.writeString("clientMutationId", clientMutationId.value)
    }
    __writer.writeCustom("projectId", CustomType.ID, projectId)
  }
}
