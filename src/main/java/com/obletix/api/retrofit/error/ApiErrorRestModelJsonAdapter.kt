/*
 * Streams ApiErrorRestModel to and from JSON: fromJson matches each key against a fixed option
 * list, hands the value to a nullable String or Response adapter, and builds the model once the
 * object closes. toJson writes the four keys back in a fixed order.
 */
package com.obletix.api.retrofit.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

internal class ApiErrorRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorRestModel>() {
    /**
     * Indices 0 to 3 must line up with the when branches in fromJson; reordering these names would
     * silently swap fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code", "status", "message", "data")
      /**
       * One adapter serves code, status and message, so a JSON null in any of them becomes a
       * Kotlin null.
       */
      private val nullableStringAdapter: JsonAdapter<String?> =
              moshi.adapter<String?>(String::class.java, emptySet(),
              "code")
      private val nullableResponseAdapter: JsonAdapter<ApiErrorRestModel.Response?> =
              moshi.adapter<ApiErrorRestModel.Response?>(ApiErrorRestModel.Response::class.java, emptySet(), "data")

      override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiErrorRestModel")
        append(')')
      }

      /**
       * Keys absent from the body stay null, and a repeated key keeps the last value read.
       * Example: {"code":"E1","extra":1} yields code "E1" with status, message and data null.
       */
      override fun fromJson(reader: JsonReader): ApiErrorRestModel {
        var code: String? = null
        var status: String? = null
        var message: String? = null
        var data: ApiErrorRestModel.Response? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> code = nullableStringAdapter.fromJson(reader)
            1 -> status = nullableStringAdapter.fromJson(reader)
            2 -> message = nullableStringAdapter.fromJson(reader)
            3 -> data = nullableResponseAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // selectName returns -1 without consuming the name, so skipName must come before
              // skipValue; skipping unknown keys lets extra server fields pass without failing the
              // parse.
              reader.skipValue()
            }
          }
        }
        // Consumes the closing brace so the reader is left positioned after this object for any
        // enclosing parse.
        reader.endObject()
        return ApiErrorRestModel(
            code = code,
            status = status,
            message = message,
            data = data
        )
      }

      /**
       * Writes every key in a fixed order, but by default JsonWriter drops a name whose value is
       * null unless the writer serializes nulls.
       */
      override fun toJson(writer: JsonWriter, value_: ApiErrorRestModel?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
      }
}
