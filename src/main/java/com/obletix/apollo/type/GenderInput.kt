package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** Users gender. */
data class GenderInput(
  /** Selected gender if one of possible values. */
  val gender: GenderEnum,
  /** Gender when specifying an `other` value. */
  val other: Input<String>
) : InputType {
  /**
   * other has no default, so callers must always pass it. Pass Input.absent() to leave the key
   * out.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { __writer ->
    __writer.writeString("gender", gender.rawValue)
    if (other.defined) {
      __writer.writeString("other", other.value)
    }
  }
}
