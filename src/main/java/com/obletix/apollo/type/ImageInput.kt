/*
 * GraphQL input object for an image; its marshaller always writes url and adds width or height
 * only when that Input is defined.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ImageInput(
  val url: String,
  val width: Input<Int?> = Input.absent(),
  val height: Input<Int?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("url", url)
    // A defined width with a null value still writes null.
    if (width.defined) {
      writer.writeInt("width", width.value)
    }
    if (height.defined) {
      writer.writeInt("height", height.value)
    }
  }
}
