package com.obletix.api.type

import com.apollographql.apollo.api.EnumValue

enum class ConsentStatusEnum(override val rawValue: String) : EnumValue {
  AGREED("agreed"),

  REJECTED("rejected"),

  /**
   * Auto generated constant for unknown values encountered when parsing a response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised or differently cased raw values fall back to UNKNOWN__ instead of failing.
     */
    fun safeValueOf(rawValue: String): ConsentStatusEnum = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
