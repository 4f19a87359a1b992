/*
 * Converts between a JSON object with thumbnail and full keys and PostImageRestModel, with both
 * values going through one MediaImageRestModel adapter. fromJson records which keys appeared in a
 * bit mask and picks the direct constructor only when both did. Otherwise a reflective constructor
 * that takes the mask supplies defaults for the missing ones, and that constructor is cached in a
 * volatile field after the first lookup.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON model adapter for [PostImageRestModel]
 *
 */
public class PostImageRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostImageRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "full")

  private val nullableMediaImageRestModelAdapter: JsonAdapter<MediaImageRestModel?> =
      moshi.adapter<MediaImageRestModel?>(MediaImageRestModel::class.java, emptySet(), "thumbnail")

  @Volatile
  private var constructorRef: Constructor<PostImageRestModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"PostImageRestModel"})"

  override fun fromJson(reader: JsonReader): PostImageRestModel {
    var thumbnail: MediaImageRestModel? = null
    var full: MediaImageRestModel? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped with their values; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          thumbnail = nullableMediaImageRestModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          full = nullableMediaImageRestModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // Both keys seen clears bits 0 and 1, giving 0xfffffffc. Thumbnail alone gives 0xfffffffe,
    // leaving bit 1 set so full takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      PostImageRestModel(
          thumbnail = thumbnail,
          full = full
      )
    } else {
      val localConstructor: Constructor<PostImageRestModel> = this.constructorRef
          ?: PostImageRestModel::class.java.getDeclaredConstructor(MediaImageRestModel::class.java,
          MediaImageRestModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          thumbnail,
          full,
          mask0,
          null
      )
    }
  }

  /**
   * A null value_ is rejected here; wrapping the adapter with nullSafe() makes it write a JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value_: PostImageRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbnail")
    nullableMediaImageRestModelAdapter.toJson(writer, value_.thumbnail)
    writer.name("full")
    nullableMediaImageRestModelAdapter.toJson(writer, value_.full)
    writer.endObject()
  }
}
