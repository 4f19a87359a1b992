/*
 * Maps the server's token status strings to constants, with UNKNOWN__ catching any value not
 * listed.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class ApiTokenStatusEnum(
  override val rawValue: String
) : EnumValue {
  ANONYMOUS("anonymous"),

  NOT_VERIFIED("not_verified"),

  VERIFIED("verified"),

  NORMAL_BEE("normal_bee"),

  SUPER_BEE("super_bee"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Linear search by rawValue that is case-sensitive, so "verified" gives VERIFIED while
     * "Verified" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ApiTokenStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
