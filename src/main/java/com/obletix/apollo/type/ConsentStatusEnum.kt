package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class ConsentStatusEnum(
  override val rawValue: String
) : EnumValue {
  /** Consent agreed. */
  AGREED("agreed"),
  /** Consent rejected. */
  REJECTED("rejected"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any raw value not listed here maps to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ConsentStatusEnum = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
