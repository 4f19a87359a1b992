/*
 * Serialises a barcode product suggestion. barcode, brand and product are always written, with
 * barcode as a nested object. clientMutationId, manufacturer, packaging and images are written
 * only when their Input is defined.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SuggestBarcodeProductInput(
  val clientMutationId: Input<String> = Input.absent(),
  val barcode: BarcodeInput,
  val brand: String,
  val product: String,
  val manufacturer: Input<String> = Input.absent(),
  val packaging: Input<PackagingInput> = Input.absent(),
  val images: Input<List<ImageInput>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
    writer.writeObject("barcode", barcode.marshaller())
    writer.writeString("brand", brand)
    writer.writeString("product", product)
    if (manufacturer.defined) {
      writer.writeString("manufacturer", manufacturer.value)
    }
    if (packaging.defined) {
      writer.writeObject("packaging", packaging.value?.marshaller())
    }
    if (images.defined) {
      // Images go through a ListWriter that writes each item's own marshaller as an object, in
      // list order. If images is defined but null, a null list writer is passed instead.
      writer.writeList("images", images.value?.let { value ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item in value) {
              listItemWriter.writeObject(item.marshaller())
            }
          }
        }})
    }
  }
}
