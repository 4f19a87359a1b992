/*
 * Serialises the input that starts a submission. clientMutationId is written only when defined,
 * and projectId is always written as an ID custom scalar.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StartSubmissionInput(
  val clientMutationId: Input<String> = Input.absent(),
  val projectId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
    writer.writeCustom("projectId", CustomType.ID, projectId)
  }
}
