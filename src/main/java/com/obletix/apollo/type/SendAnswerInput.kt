/*
 * Serialises the input of a send-answer mutation. Only clientMutationId is optional. projectId,
 * messageGuid and body are written on every call, the two identifiers as ID custom scalars and
 * body through its own nested marshaller.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SendAnswerInput(
  val clientMutationId: Input<String> = Input.absent(),
  val projectId: String,
  val messageGuid: String,
  val body: BodyInput
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
    writer.writeCustom("projectId", CustomType.ID, projectId)
    writer.writeCustom("messageGuid", CustomType.ID, messageGuid)
    writer.writeObject("body", body.marshaller())
  }
}
