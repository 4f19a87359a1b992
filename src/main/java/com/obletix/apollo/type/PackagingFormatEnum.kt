/*
 * Packaging format values; safeValueOf scans values() by rawValue and falls back to UNKNOWN__,
 * which is separate from the server's own "unknown".
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class PackagingFormatEnum(override val rawValue: String) : EnumValue {
  PACKAGE("package"),
  UNKNOWN("unknown"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    public fun safeValueOf(rawValue: String): PackagingFormatEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
