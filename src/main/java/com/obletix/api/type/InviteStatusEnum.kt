package com.obletix.api.type

import com.apollographql.apollo.api.EnumValue

enum class InviteStatusEnum(override val rawValue: String) : EnumValue {
  STARTED("started"),

  PENDING("pending"),

  COMPLETED("completed"),

  PAID("paid"),

  /**
   * Auto generated constant for unknown values encountered when parsing a response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This scans every constant, and any unmatched raw value, including a newer server state,
     * becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): InviteStatusEnum = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
