package com.obletix.api.type

import com.apollographql.apollo.api.EnumValue

enum class GenderEnum(override val rawValue: String) : EnumValue {
  MALE("male"),

  FEMALE("female"),

  OTHER("other"),

  /**
   * Auto generated constant for unknown values encountered when parsing a response
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Empty, so there is no safeValueOf fallback to UNKNOWN__ here.
   */
  companion object
}
