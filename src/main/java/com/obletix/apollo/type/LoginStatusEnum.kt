/*
 * Maps raw login status strings from the server to enum constants, with UNKNOWN__ catching any
 * value it does not recognize.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class LoginStatusEnum(override val rawValue: String) : EnumValue {
  BLOCKED_COUNTRY("blocked_country"),
  INVALID_NUMBER("invalid_number"),
  RETRY_EXCEEDED("retry_exceeded"),
  RETRY_TIMEOUT("retry_timeout"),
  BLOCKED("blocked"),
  EXISTING_USER("existing_user"),
  NEW_USER("new_user"),
  MUST_UPGRADE("must_upgrade"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching on rawValue is case-sensitive: "new_user" gives NEW_USER, but "NEW_USER" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): LoginStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
