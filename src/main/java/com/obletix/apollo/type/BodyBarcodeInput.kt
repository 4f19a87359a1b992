/*
 * Describes a barcode by type, code and url, each optional, and writes only the defined ones as
 * input fields.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BodyBarcodeInput(
  val type: Input<BarcodeTypeEnum>,
  val code: Input<String>,
  val url: Input<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (type.defined) {
      // The enum goes out as its rawValue string, so QR becomes "qr", and a defined null type
      // passes null.
      writer.writeString("type", type.value?.rawValue)
    }
    if (code.defined) {
      writer.writeString("code", code.value)
    }
    if (url.defined) {
      writer.writeString("url", url.value)
    }
  }
}
