/*
 * Lists barcode formats as constants holding their lowercase wire strings, which BodyBarcodeInput
 * sends as its type field.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class BarcodeTypeEnum(
  override val rawValue: String
) : EnumValue {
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
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any string that does not exactly match a rawValue, such as "QR" or "Code_128", falls back to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BarcodeTypeEnum = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
