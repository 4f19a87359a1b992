/*
 * Serializes user details into GraphQL input fields. Phone and gender are required nested inputs
 * whose marshallers run on every call, and dateOfBirth is always written. clientMutationId,
 * parentalConsentGiven and marketing are written only when their Input is defined.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** User details. */
data class CreateUserInput(
  val clientMutationId: Input<String> = Input.absent(),
  /** Users phone number. */
  val phone: PhoneInput,
  /** Users date of birth. */
  val dateOfBirth: Any,
  /** Whether the parental consent was given. */
  val parentalConsentGiven: Input<Boolean> = Input.absent(),
  /** Users gender. */
  val gender: GenderInput,
  val marketing: Input<MarketingInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { __writer ->
    if (clientMutationId.defined) {
      __writer.writeString("clientMutationId", clientMutationId.value)
    }
    __writer.writeObject("phone", phone.marshaller())
    // dateOfBirth is typed Any to match ISO8691DATETIME, which CustomType maps to kotlin.Any, so
    // the compiler places no limit on the value passed.
    __writer.writeCustom("dateOfBirth", CustomType.ISO8691DATETIME, dateOfBirth)
    if (parentalConsentGiven.defined) {
      __writer.writeBoolean("parentalConsentGiven", parentalConsentGiven.value)
    }
    __writer.writeObject("gender", gender.marshaller())
    if (marketing.defined) {
      __writer.writeObject("marketing", marketing.value?.marshaller())
    }
  }
}
