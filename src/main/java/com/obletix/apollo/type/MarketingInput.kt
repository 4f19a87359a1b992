/*
 * GraphQL input of three optional marketing flags for phone, email and push; the marshaller writes
 * each flag only when its Input is defined, so absent flags are left out.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MarketingInput(
  val phone: Input<Boolean?>,
  val email: Input<Boolean?>,
  val push: Input<Boolean?>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (phone.defined) {
      writer.writeBoolean("phone", phone.value)
    }
    if (email.defined) {
      writer.writeBoolean("email", email.value)
    }
    if (push.defined) {
      writer.writeBoolean("push", push.value)
    }
  }
}
