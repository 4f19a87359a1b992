package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

/**
 * The lowercase rawValue is what gets sent, not the constant name. For example, NONBINARY is sent
 * as "nonbinary".
 */
enum class GenderEnum(
  override val rawValue: String
) : EnumValue {
  MALE("male"),
  FEMALE("female"),
  NONBINARY("nonbinary"),
  OTHER("other"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
