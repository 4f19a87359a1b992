/*
 * GraphQL packaging input whose three optional fields are written only when defined; the enum
 * fields are sent as their rawValue strings.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PackagingInput(
  val size: Input<String?>,
  val sizeUnit: Input<PackagingUnitEnum?>,
  val format: Input<PackagingFormatEnum?>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (size.defined) {
      writer.writeString("size", size.value)
    }
    if (sizeUnit.defined) {
      // A defined null unit writes null, because ?.rawValue yields null.
      writer.writeString("sizeUnit", sizeUnit.value?.rawValue)
    }
    if (format.defined) {
      writer.writeString("format", format.value?.rawValue)
    }
  }
}
