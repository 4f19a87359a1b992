/*
 * Converts ApiResponse to and from JSON, handing the payload to the adapter Moshi supplies for the
 * single type argument. Reading matches keys against a fixed options table, skips unknown keys,
 * and requires all four fields to be present and non-null. Writing emits the four keys in a fixed
 * order.
 */
package com.obletix.auth.retrofit.obletix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

public class ApiResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ApiResponse<T>>() {
  init {
    // Exactly one type must be given, because types[0] is read below for the payload.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Index order must match the when branches in fromJson: 0 code, 1 status, 2 message, 3 data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "status", "message",
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  /**
   * Shared by status and message, which are both non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The payload adapter depends entirely on the parameterization the caller passes in.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiResponse<T> {
    var code: Int? = null
    var status: String? = null
    var message: String? = null
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // A JSON null payload is rejected here, even if T is a nullable type.
        3 -> data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so it fails with missingProperty rather
    // than unexpectedNull.
    return ApiResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ApiResponse<T>?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, `value`.code)
    writer.name("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.name("message")
    stringAdapter.toJson(writer, `value`.message)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, `value`.data)
    writer.endObject()
  }
}
