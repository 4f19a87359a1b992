package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** A video answer: where it was uploaded and, where known, its size; the form of ImageInput. */
data class VideoInput(
  val url: String,
  val width: Input<Int?> = Input.absent(),
  val height: Input<Int?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("url", url)
    if (width.defined) {
      writer.writeInt("width", width.value)
    }
    if (height.defined) {
      writer.writeInt("height", height.value)
    }
  }
}
