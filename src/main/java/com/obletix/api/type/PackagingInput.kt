/*
 * Holds an optional packaging size, unit and format for a mutation, and writes each field only
 * when it is defined, so callers can send any subset or none.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PackagingInput(
  val size: Input<String> = Input.absent(),
  val sizeUnit: Input<PackagingUnitEnum> = Input.absent(),
  val format: Input<PackagingFormatEnum> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (size.defined) {
      writer.writeString("size", size.value)
    }
    if (sizeUnit.defined) {
      // Enums are sent by their rawValue, so ML becomes "ml", and a defined null goes out as null
      // through the safe call.
      writer.writeString("sizeUnit", sizeUnit.value?.rawValue)
    }
    if (format.defined) {
      writer.writeString("format", format.value?.rawValue)
    }
  }
}
