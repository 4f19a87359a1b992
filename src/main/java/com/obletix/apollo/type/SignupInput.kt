/*
 * Holds the input object of a signup mutation and writes its fields to an Apollo InputFieldWriter.
 * Required fields are always written. Each Input-wrapped optional field is written only when it is
 * defined, so an absent value is left out of the request, while a value explicitly set to null is
 * still passed to the writer.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SignupInput(
  val clientMutationId: Input<String?> = Input.absent(),
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String,
  val dateOfBirth: Any,
  val gender: Input<GenderEnum?> = Input.absent(),
  val termsAgreed: Boolean,
  val marketingAgreed: Input<Boolean?> = Input.absent(),
  val marketingEmail: Input<Boolean?> = Input.absent(),
  val marketingSms: Input<Boolean?> = Input.absent(),
  val parentalConsentAgreed: Input<Boolean?> = Input.absent(),
  val pushNotificationConsentAgreed: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller.invoke { writer: InputFieldWriter ->
      if (clientMutationId.defined) {
        writer.writeString("clientMutationId", clientMutationId.value)
      }
      writer.writeString("phoneNumber", phoneNumber)
      writer.writeString("countryCode", countryCode)
      writer.writeString("prefix", prefix)
      // dateOfBirth is typed Any and goes through the adapter for CustomType.ISO8691DATETIME, so
      // its runtime type must be one that adapter accepts.
      writer.writeCustom("dateOfBirth", CustomType.ISO8691DATETIME, dateOfBirth)
      if (gender.defined) {
        // The enum is sent by its rawValue, and a defined null gender passes null to the writer.
        writer.writeString("gender", gender.value?.rawValue)
      }
      writer.writeBoolean("termsAgreed", termsAgreed)
      if (marketingAgreed.defined) {
        writer.writeBoolean("marketingAgreed", marketingAgreed.value)
      }
      if (marketingEmail.defined) {
        writer.writeBoolean("marketingEmail", marketingEmail.value)
      }
      if (marketingSms.defined) {
        writer.writeBoolean("marketingSms", marketingSms.value)
      }
      if (parentalConsentAgreed.defined) {
        writer.writeBoolean("parentalConsentAgreed", parentalConsentAgreed.value)
      }
      if (pushNotificationConsentAgreed.defined) {
        writer.writeBoolean("pushNotificationConsentAgreed", pushNotificationConsentAgreed.value)
      }
    }
  }
}
