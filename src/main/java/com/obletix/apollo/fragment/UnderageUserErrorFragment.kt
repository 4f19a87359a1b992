/*
 * Holds a parsed GraphQL fragment for an underage-user error, made of the response __typename and
 * a message string. The companion invoke reads both values from a ResponseReader in the order of
 * RESPONSE_FIELDS.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

class UnderageUserErrorFragment(
  private val __typename: String,
  private val message: String
) {
  /**
   * Both values are private, but equality and hashing still compare them, so two errors with the
   * same message and type are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnderageUserErrorFragment) return false
    if (__typename != other.__typename) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + message.hashCode()
    return result
  }

  override fun toString(): String = "UnderageUserErrorFragment(__typename=$__typename, message=$message)"

  companion object {
    /**
     * invoke reads by index, so entry 0 must stay __typename and entry 1 must stay message.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("message", "message", null, false, null)
    )

    private val FRAGMENT_DEFINITION: String = """
    |fragment UnderageUserErrorFragment on UnderageUserError {
    |  __typename
    |  message
    |}
    """.trimMargin()

    /**
     * Both fields are required, and each !! throws if the reader returns null.
     */
    operator fun invoke(reader: ResponseReader): UnderageUserErrorFragment {
      return UnderageUserErrorFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        message = reader.readString(RESPONSE_FIELDS[1])!!
      )
    }
  }
}
