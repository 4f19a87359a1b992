/*
 * Turns a BlockedCountryError fragment read from an Apollo ResponseReader into a data class with a
 * public message; invoke reads __typename and message through RESPONSE_FIELDS and builds the
 * instance.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class BlockedCountryErrorFragment(
  private val __typename: String,
  val message: String
) {
  companion object {
    /**
     * Each entry uses one name for both response and schema field, no arguments and optional
     * false; invoke indexes this array by position.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("message", "message", null, false, null)
    )

    private const val FRAGMENT_DEFINITION: String =
      "fragment BlockedCountryErrorFragment on BlockedCountryError {\n"+"  __typename\n"+"  message\n"+"}"

    operator fun invoke(reader: ResponseReader): BlockedCountryErrorFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val message = reader.readString(RESPONSE_FIELDS[1])!!
      return BlockedCountryErrorFragment(
        __typename = __typename,
        message = message)
    }
  }
}
