package com.obletix.api.type

import com.apollographql.apollo.api.EnumValue

enum class PackagingFormatEnum(override val rawValue: String) : EnumValue {
  PACKAGE("package"),

  /**
   * UNKNOWN is a server value, distinct from the UNKNOWN__ parsing fallback below.
   */
  UNKNOWN("unknown"),

  /**
   * Auto generated constant for unknown values encountered when parsing a response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PackagingFormatEnum = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
