/*
 * Converts JSON objects with the keys "min" and "max" to TextRestrictionsRestModel and back, using
 * one nullable Int adapter for both. fromJson records in a bit mask which keys it read. It then
 * calls the constructor directly, or, when a key was absent, calls Kotlin's synthetic
 * default-argument constructor, found by reflection and cached. toJson always writes both keys in
 * the same order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextRestrictionsRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<TextRestrictionsRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "min")

  @Volatile
  private var constructorRef: Constructor<TextRestrictionsRestModel>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TextRestrictionsRestModel").append(')') }

  override fun fromJson(reader: JsonReader): TextRestrictionsRestModel {
    var min: Int? = null
    var max: Int? = null
    // Each bit still set marks a parameter that takes its default: bit 0 is min and bit 1 is max.
    // A key present with a JSON null still clears its bit, so null is passed rather than the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          min = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          max = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits are cleared only when both keys were read. Example: if only "max" is present,
    // the mask is -1 and 0xfffffffd = 0xfffffffd, which fails this test, so the reflective call
    // gets bit 0 set and min takes its default.
    if (mask0 == (0xfffffffc).toInt()) {
      return TextRestrictionsRestModel(
        min = min,
        max = max
      )
    } else {
      val localConstructor: Constructor<TextRestrictionsRestModel>? =
          constructorRef
          ?: TextRestrictionsRestModel::class.java.getDeclaredConstructor(
              Integer::class.java,
              Integer::class.java,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val result = localConstructor!!.newInstance(
          min,
          max,
          mask0,
          null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: TextRestrictionsRestModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    nullableIntAdapter.toJson(writer, value.min)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value.max)
    writer.endObject()
  }
}
