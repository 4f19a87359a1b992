/*
 * Holds the arguments for suggesting a product for a barcode and turns them into GraphQL input
 * fields. The barcode, brand and product are always written. The four Input-wrapped fields are
 * written only when marked defined. The barcode, the packaging and each image are written as
 * nested objects through their own marshallers. equals and hashCode cover the same seven fields,
 * so equal instances also hash equal.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.obletix.apollo.type.BarcodeInput

// Type: SuggestBarcodeProductInput
class SuggestBarcodeProductInput (
  val barcode: BarcodeInput,
  val brand: String,
  val product: String,
  val manufacturer: Input<String> = Input.absent(),
  val packaging: Input<PackagingInput> = Input.absent(),
  val images: Input<List<ImageInput>> = Input.absent(),
  val clientMutationId: Input<String> = Input.absent()
) : InputType {

  override fun marshaller() = InputFieldMarshaller {
    // The barcode is nested by handing the writer the BarcodeInput's own marshaller, so its inner
    // field layout is decided there rather than here.
    writer -> writer.writeObject("barcode", barcode.marshaller())
    writer.writeString("brand", brand)
    writer.writeString("product", product)
    // An absent Input leaves the key out of the request entirely, while a defined Input holding
    // null still reaches the writer with a null value.
    if (manufacturer.defined) {
      writer.writeString("manufacturer", manufacturer.value)
    }
    if (packaging.defined) {
      writer.writeObject("packaging", packaging.value?.marshaller())
    }
    if (images.defined) {
      writer.writeList("images", images.value?.let {
        // Each image is written as an object, in list order, through its own marshaller; when
        // images is defined but holds null, writeList receives null instead of a list writer.
        InputFieldWriter.ListWriter {listItemWriter -> it.forEach{item -> listItemWriter.writeObject(item.marshaller()) }}
      })
    }
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SuggestBarcodeProductInput) return false
    if (barcode != other.barcode) return false
    if (brand != other.brand) return false
    if (product != other.product) return false
    if (manufacturer != other.manufacturer) return false
    if (packaging != other.packaging) return false
    if (images != other.images) return false
    if (clientMutationId != other.clientMutationId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = result * 31 + barcode.hashCode()
    result = result * 31 + brand.hashCode()
    result = result * 31 + product.hashCode()
    result = result * 31 + manufacturer.hashCode()
    result = result * 31 + packaging.hashCode()
    result = result * 31 + images.hashCode()
    result = result * 31 + clientMutationId.hashCode()
    return result
  }

  override fun toString(): String {
    return ("SuggestBarcodeProductInput(barcode=${barcode}, brand=${brand}, product=${product},"
  + " manufacturer=${manufacturer}, packaging=${packaging}, images=${images}, clientMutationId=${clientMutationId})")
  }
}
