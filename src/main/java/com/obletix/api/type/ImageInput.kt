/*
 * Bundles an image url with its width and height into a mutation input, and the marshaller writes
 * all three fields every time, so none can be left out.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Image data
 */
data class ImageInput(
  /**
   * An image url
   */
  val url: String,
  /**
   * Image width
   */
  val width: Int,
  /**
   * Image height
   */
  val height: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("url", url)
    // The dimensions are written as integers, not strings.
    writer.writeInt("width", width)
    writer.writeInt("height", height)
  }
}
