/*
 * Measurement units for packaging size, matched by lowercase rawValue in safeValueOf; any string
 * without a match, such as "ML", maps to UNKNOWN__.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class PackagingUnitEnum(override val rawValue: String) : EnumValue {
  CC("cc"),
  CL("cl"),
  ML("ml"),
  L("l"),
  M("m"),
  LB("lb"),
  FLOZ("floz"),
  OZ("oz"),
  G("g"),
  MG("mg"),
  KG("kg"),
  UNIT("unit"),
  UNKNOWN("unknown"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    public fun safeValueOf(rawValue: String): PackagingUnitEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
