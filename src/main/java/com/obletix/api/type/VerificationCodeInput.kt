/*
 * Packs a phone number, country code, prefix and code into GraphQL input fields. The four strings
 * are written unconditionally in that order, and clientMutationId is written only when defined.
 * equals, hashCode and toString all use the same five fields.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

// Type: VerificationCodeInput
class VerificationCodeInput (
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String,
  val code: String,
  val clientMutationId: Input<String> = Input.absent()
) : InputType {

  override fun marshaller() = InputFieldMarshaller {
    writer -> writer.writeString("phoneNumber", phoneNumber)
    writer.writeString("countryCode", countryCode)
    writer.writeString("prefix", prefix)
    writer.writeString("code", code)
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
  }

  /**
   * Fields are compared in declaration order, matching the fields folded into hashCode, so equal
   * instances produce equal hashes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerificationCodeInput) return false
    if (phoneNumber != other.phoneNumber) return false
    if (countryCode != other.countryCode) return false
    if (prefix != other.prefix) return false
    if (code != other.code) return false
    if (clientMutationId != other.clientMutationId) return false
    return true
  }

  override fun hashCode(): Int {
    // Starting from 0 and folding each field in as result*31+hash makes field position matter, so
    // swapping the same two strings between countryCode and prefix generally changes the result.
    var result = 0
    result = result * 31 + phoneNumber.hashCode()
    result = result * 31 + countryCode.hashCode()
    result = result * 31 + prefix.hashCode()
    result = result * 31 + code.hashCode()
    result = result * 31 + clientMutationId.hashCode()
    return result
  }

  override fun toString(): String {
    return ("VerificationCodeInput(phoneNumber=${phoneNumber}, countryCode=${countryCode},"
  + " prefix=${prefix}, code=${code}, clientMutationId=${clientMutationId})")
  }
}
