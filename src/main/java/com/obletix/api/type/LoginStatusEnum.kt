/*
 * Maps login status values to their lowercase wire strings, and safeValueOf turns any string not
 * listed into UNKNOWN__ so that an unexpected server value does not break parsing.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.EnumValue

enum class LoginStatusEnum(override val rawValue: String) : EnumValue {
  BLOCKED_COUNTRY("blocked_country"),

  INVALID_NUMBER("invalid_number"),

  RETRY_EXCEEDED("retry_exceeded"),

  RETRY_TIMEOUT("retry_timeout"),

  BLOCKED("blocked"),

  EXISTING_USER("existing_user"),

  NEW_USER("new_user"),

  /**
   * Auto generated constant for unknown values encountered when parsing a response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Compares rawValue exactly, so "new_user" gives NEW_USER but "NEW_USER" or "new-user" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LoginStatusEnum = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
