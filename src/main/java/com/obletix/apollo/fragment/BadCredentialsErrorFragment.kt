/*
 * Builds a BadCredentialsErrorFragment from an Apollo ResponseReader: invoke reads the two string
 * fields listed in RESPONSE_FIELDS, in array order, and passes them to the constructor.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class BadCredentialsErrorFragment(
  private val __typename: String,
  private val message: String
) {
  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("message", "message", null, false, null)
    )

    private const val FRAGMENT_DEFINITION: String =
      "fragment BadCredentialsErrorFragment on BadCredentialsError {\n"+"  __typename\n"+"  message\n"+"}"

    operator fun invoke(reader: ResponseReader): BadCredentialsErrorFragment {
      // Both fields are declared non-optional, so !! throws NullPointerException on a null read
      // rather than building a partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val message = reader.readString(RESPONSE_FIELDS[1])!!
      return BadCredentialsErrorFragment(
        __typename = __typename,
        message = message)
    }
  }
}
