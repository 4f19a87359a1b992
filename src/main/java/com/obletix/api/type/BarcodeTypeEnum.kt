/*
 * Maps each barcode format to the lowercase string used on the wire, and adds UNKNOWN__ so that a
 * response holding an unlisted format still parses.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.EnumValue

enum class BarcodeTypeEnum(override val rawValue: String) : EnumValue {
  AZTEC("aztec"),

  CODABAR("codabar"),

  CODE_128("code_128"),

  CODE_39("code_39"),

  CODE_93("code_93"),

  DATA_MATRIX("data_matrix"),

  EAN_13("ean_13"),

  EAN_8("ean_8"),

  ITF("itf"),

  PDF_417("pdf_417"),

  UPC_A("upc_a"),

  UPC_E("upc_e"),

  QR("qr"),

  /**
   * Auto generated constant for unknown values encountered when parsing a response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans all constants and matches the string exactly, case included, so "QR" or "qr " gives
     * UNKNOWN__ while "qr" gives QR.
     */
    fun safeValueOf(rawValue: String): BarcodeTypeEnum = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
