/*
 * Moshi adapter that reads and writes the reply envelope by field name, using a separate adapter
 * for the payload's single type argument. Reading fills four nullable locals, skips unknown keys
 * and builds the envelope only after the object closes, so all four fields must be present and
 * non-null. Writing emits all four keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<T>>() {
  init {
    // Moshi passes one Type per generic parameter, and ApiResponse has only T, so any other count
    // is rejected when the adapter is constructed.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "status", "message",
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0],
      emptySet(), "data")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
  reader.beginObject()
  var code: Int? = null
    var status: String? = null
    var message: String? = null
    var data_: T? = null
  while (reader.hasNext()) {
  // selectName returns the key's index in options, or -1 for any other key. A repeated key
  // overwrites the earlier value.
  when (reader.selectName(options)) {
      0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
          reader)
      1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
          "status", reader)
      2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
          "message", reader)
      // An explicit null payload throws here and an absent one throws below, so even replies typed
      // as Any need a data value.
      3 -> data_ = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
          "data", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
    }
  }
  reader.endObject()
    return ApiResponse<T>(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
