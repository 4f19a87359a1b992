/*
 * GraphQL phone input of three required strings, which the marshaller writes in the order country,
 * prefix, number, with no optional fields.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PhoneInput(
  val country: String,
  val prefix: String,
  val number: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("country", country)
    writer.writeString("prefix", prefix)
    writer.writeString("number", number)
  }
}
