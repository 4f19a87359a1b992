package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class StatusEnum(override val rawValue: String) : EnumValue {
  PROGRESS("progress"),

  SCREEN_OUT("screen_out"),

  COMPLETE("complete"),

  /**
   * Fallback for raw values not known to this client
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches rawValue exactly, so "COMPLETE" or a new server value yields UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): StatusEnum {
      return values().find { it.rawValue == rawValue }
          ?: UNKNOWN__
    }
  }
}
