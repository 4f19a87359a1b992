/*
 * Converts a product GraphQL fragment between the Apollo response reader and writer and immutable
 * Kotlin data classes, and the reverse. Each class keeps a RESPONSE_FIELDS array. Its
 * invoke(reader) reads fields by array position and its marshaller() writes them by the same
 * positions. Nested barcode, packaging and image objects are read and written through their own
 * invoke and marshaller. FRAGMENT_DEFINITION holds the query text that selects the same fields.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.BarcodeTypeEnum
import com.obletix.apollo.type.PackagingFormatEnum
import com.obletix.apollo.type.PackagingUnitEnum

data class ProductFragment(
  val __typename: String,
  val id: Int,
  val barcode: Barcode,
  val brand: String,
  val manufacturer: String?,
  val product: String,
  val packaging: Packaging?,
  val images: List<Image>?
) {
  /**
   * Writes the eight fields in descriptor order. A null manufacturer is passed as a null string. A
   * null packaging makes packaging?.marshaller() null, so that object is written as null.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProductFragment.__typename)
    writer.writeInt(RESPONSE_FIELDS[1], this@ProductFragment.id)
    writer.writeObject(RESPONSE_FIELDS[2], this@ProductFragment.barcode.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], this@ProductFragment.brand)
    writer.writeString(RESPONSE_FIELDS[4], this@ProductFragment.manufacturer)
    writer.writeString(RESPONSE_FIELDS[5], this@ProductFragment.product)
    writer.writeObject(RESPONSE_FIELDS[6], this@ProductFragment.packaging?.marshaller())
    // When images is null, value is null and forEach never runs. Otherwise each Image writes
    // itself through its own marshaller as one list item.
    writer.writeList(RESPONSE_FIELDS[7], this@ProductFragment.images) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  companion object {
    /**
     * trimMargin drops each line's indentation up to and including the '|' prefix, so the text
     * starts at "fragment".
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ProductFragment on Product {
        |  __typename
        |  id
        |  barcode {
        |    __typename
        |    type
        |    value
        |  }
        |  brand
        |  manufacturer
        |  product
        |  packaging {
        |    __typename
        |    size
        |    sizeUnit
        |    format
        |  }
        |  images {
        |    __typename
        |    url
        |    width
        |    height
        |  }
        |}
        """.trimMargin()
    /**
     * Code refers to these entries only by index, in both marshaller() and invoke(). Inserting or
     * reordering an entry means updating every index that follows it. The fourth argument marks
     * manufacturer, packaging and images as optional. That matches their nullable property types.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("id", "id", null, false, null),
      ResponseField.forObject("barcode", "barcode", null, false, null),
      ResponseField.forString("brand", "brand", null, false, null),
      ResponseField.forString("manufacturer", "manufacturer", null, true, null),
      ResponseField.forString("product", "product", null, false, null),
      ResponseField.forObject("packaging", "packaging", null, true, null),
      ResponseField.forList("images", "images", null, true, null)
    )
    /**
     * Required fields are unwrapped with !!, so a missing value throws NullPointerException
     * instead of building a partial object. Optional fields keep the reader's null.
     */
    operator fun invoke(reader: ResponseReader): ProductFragment {
      // For images, readList returns a List<Image?> or null. The trailing ?.map { it!! } turns it
      // into a List<Image>: a null list stays null, but a null element inside the list throws.
      return ProductFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readInt(RESPONSE_FIELDS[1])!!,
        barcode = reader.readObject<Barcode>(RESPONSE_FIELDS[2]) { Barcode(it) }!!,
        brand = reader.readString(RESPONSE_FIELDS[3])!!,
        manufacturer = reader.readString(RESPONSE_FIELDS[4]),
        product = reader.readString(RESPONSE_FIELDS[5])!!,
        packaging = reader.readObject<Packaging>(RESPONSE_FIELDS[6]) { Packaging(it) },
        images = reader.readList<Image>(RESPONSE_FIELDS[7]) { listItemReader ->
          listItemReader.readObject<Image> { Image(it) }
        }?.map{it!!}
      )
    }

  }

  /**
   * The type is stored as an enum but goes over the wire as a string field, declared with forEnum.
   */
  data class Barcode(
    val __typename: String,
    val type: BarcodeTypeEnum,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Barcode.__typename)
      // Writes the enum's rawValue string. invoke() turns that string back into an enum through
      // BarcodeTypeEnum.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], this@Barcode.type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@Barcode.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )
      /**
       * All three fields are required. The type string is unwrapped with !! before safeValueOf, so
       * a missing type throws rather than reaching the enum lookup.
       */
      operator fun invoke(reader: ResponseReader): Barcode {
        return Barcode(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          type = BarcodeTypeEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
          value = reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

    }
  }

  /**
   * size is kept as a String, not a number. sizeUnit and format are enums that are serialized
   * through their raw string values.
   */
  data class Packaging(
    val __typename: String,
    val size: String,
    val sizeUnit: PackagingUnitEnum,
    val format: PackagingFormatEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Packaging.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Packaging.size)
      // Both enums are written as rawValue strings. Reading them back goes through the matching
      // safeValueOf calls in invoke().
      writer.writeString(RESPONSE_FIELDS[2], this@Packaging.sizeUnit.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], this@Packaging.format.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("size", "size", null, false, null),
        ResponseField.forEnum("sizeUnit", "sizeUnit", null, false, null),
        ResponseField.forEnum("format", "format", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Packaging {
        return Packaging(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          size = reader.readString(RESPONSE_FIELDS[1])!!,
          sizeUnit = PackagingUnitEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
          format = PackagingFormatEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
        )
      }

    }
  }

  /**
   * Only __typename and url are required. width and height may be null, which their forInt
   * descriptors mark as optional.
   */
  data class Image(
    val __typename: String,
    val url: String,
    val width: Int?,
    val height: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Image.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Image.url)
      writer.writeInt(RESPONSE_FIELDS[2], this@Image.width)
      writer.writeInt(RESPONSE_FIELDS[3], this@Image.height)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forInt("width", "width", null, true, null),
        ResponseField.forInt("height", "height", null, true, null)
      )
      /**
       * width and height take the reader's nullable Int as it is, so an image without dimensions
       * builds without error. A missing url throws.
       */
      operator fun invoke(reader: ResponseReader): Image {
        return Image(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          url = reader.readString(RESPONSE_FIELDS[1])!!,
          width = reader.readInt(RESPONSE_FIELDS[2]),
          height = reader.readInt(RESPONSE_FIELDS[3])
        )
      }

    }
  }
}
