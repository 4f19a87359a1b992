/*
 * Serializes a question body into GraphQL input fields, writing only the fields whose Input
 * wrapper is defined. Absent fields are skipped entirely, so the caller chooses which parts of the
 * body are sent. Nested image, video and barcode inputs supply their own marshallers.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** The body of a question. */
data class BodyInput(
  val none: Input<String> = Input.absent(),
  val text: Input<String> = Input.absent(),
  val selected: Input<String> = Input.absent(),
  val selection: Input<List<String>?> = Input.absent(),
  val image: Input<ImageInput?> = Input.absent(),
  val video: Input<VideoInput?> = Input.absent(),
  val barcode: Input<BodyBarcodeInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { __writer ->
    if (none.defined) {
      __writer.writeString("none", none.value)
    }
    if (text.defined) {
      __writer.writeString("text", text.value)
    }
    if (selected.defined) {
      __writer.writeString("selected", selected.value)
    }
    if (selection.defined) {
      // Each selection string goes out through a ListWriter in list order; a defined but null
      // selection passes null instead of a ListWriter.
      __writer.writeList("selection", selection.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeString(_item)
          }
        }
      })
    }
    if (image.defined) {
      // A defined but null image passes null instead of a nested marshaller, and video and barcode
      // below behave the same way.
      __writer.writeObject("image", image.value?.marshaller())
    }
    if (video.defined) {
      __writer.writeObject("video", video.value?.marshaller())
    }
    if (barcode.defined) {
      __writer.writeObject("barcode", barcode.value?.marshaller())
    }
  }
}
