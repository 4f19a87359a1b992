/*
 * Maps a BasicError fragment from an Apollo ResponseReader into a data class whose message is
 * public while __typename stays private; invoke reads each string through its RESPONSE_FIELDS
 * entry.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class BasicErrorFragment(
  private val __typename: String,
  val message: String
) {
  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("message", "message", null, false, null)
    )

    /**
     * GraphQL text of the fragment, selecting exactly the two fields that RESPONSE_FIELDS
     * describes.
     */
    private const val FRAGMENT_DEFINITION: String = "fragment BasicErrorFragment on BasicError {\n"+"  __typename\n"+"  message\n"+"}"

    operator fun invoke(reader: ResponseReader): BasicErrorFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val message = reader.readString(RESPONSE_FIELDS[1])!!
      return BasicErrorFragment(
        __typename = __typename,
        message = message)
    }
  }
}
