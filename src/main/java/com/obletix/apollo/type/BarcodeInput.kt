/*
 * GraphQL input carrying a scanned barcode's type and decoded text.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BarcodeInput(
  val type: BarcodeTypeEnum,
  val value: String
) : InputType {
  /**
   * Both fields are always written, the type as the enum's schema raw value.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    writer.writeString("value", value)
  }
}
