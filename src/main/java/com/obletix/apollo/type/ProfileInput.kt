/*
 * Builds the variables object for a profile mutation, where every field is an Apollo Input. The
 * marshaller writes a key only when its Input is defined, so fields left at Input.absent() are
 * left out of the request. A defined Input that holds null still reaches the writer, which lets a
 * caller send an explicit null.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ProfileInput(
  val clientMutationId: Input<String> = Input.absent(),
  val firstName: Input<String> = Input.absent(),
  val lastName: Input<String> = Input.absent(),
  val avatarUrl: Input<String> = Input.absent(),
  val email: Input<String> = Input.absent(),
  val gender: Input<String> = Input.absent(),
  val dateOfBirth: Input<Any> = Input.absent(),
  val referalCode: Input<String> = Input.absent(),
  val payment: Input<PaymentOperatorInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
    if (firstName.defined) {
      writer.writeString("firstName", firstName.value)
    }
    if (lastName.defined) {
      writer.writeString("lastName", lastName.value)
    }
    if (avatarUrl.defined) {
      writer.writeString("avatarUrl", avatarUrl.value)
    }
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (gender.defined) {
      writer.writeString("gender", gender.value)
    }
    if (dateOfBirth.defined) {
      // Goes through the custom-scalar path as ISO8601DATETIME, so the client's adapter for that
      // scalar converts the untyped value.
      writer.writeCustom("dateOfBirth", CustomType.ISO8601DATETIME, dateOfBirth.value)
    }
    if (referalCode.defined) {
      writer.writeString("referalCode", referalCode.value)
    }
    if (payment.defined) {
      // If payment is defined but null, the writer gets a null marshaller instead of a nested
      // object.
      writer.writeObject("payment", payment.value?.marshaller())
    }
  }
}
