/*
 * Holds the ParentalConsentRequiredError fragment, its typename and message, read from an Apollo
 * response. The hand-written equals and hashCode compare both fields, as a data class would.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

class ParentalConsentRequiredErrorFragment(
  private val __typename: String,
  val message: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParentalConsentRequiredErrorFragment) return false
    // __typename takes part in equality, so two errors with the same message but different
    // typenames are not equal.
    if (__typename != other.__typename) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // The usual 31-multiplier combination keeps hashCode consistent with equals over the same two
    // fields.
    result = 31 * result + message.hashCode()
    return result
  }

  override fun toString(): String = "ParentalConsentRequiredErrorFragment(__typename=$__typename, message=$message)"

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("message", "message", null, false, null)
    )

    private val FRAGMENT_DEFINITION: String = """
    |fragment ParentalConsentRequiredErrorFragment on ParentalConsentRequiredError {
    |  __typename
    |  message
    |}
    """.trimMargin()

    /**
     * Both fields are declared non-null; a null from the reader throws at the !!.
     */
    operator fun invoke(reader: ResponseReader): ParentalConsentRequiredErrorFragment {
      return ParentalConsentRequiredErrorFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        message = reader.readString(RESPONSE_FIELDS[1])!!
      )
    }
  }
}
