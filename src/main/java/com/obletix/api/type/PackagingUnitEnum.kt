package com.obletix.api.type

import com.apollographql.apollo.api.EnumValue

enum class PackagingUnitEnum(override val rawValue: String) : EnumValue {
  CC("cc"),

  CL("cl"),

  ML("ml"),

  L("l"),

  LB("lb"),

  FLOZ("floz"),

  OZ("oz"),

  G("g"),

  MG("mg"),

  KG("kg"),

  UNIT("unit"),

  /**
   * UNKNOWN is sent by the server as "unknown", while UNKNOWN__ only marks raw values missing from
   * this list.
   */
  UNKNOWN("unknown"),

  /**
   * Auto generated constant for unknown values encountered when parsing a response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): PackagingUnitEnum = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
