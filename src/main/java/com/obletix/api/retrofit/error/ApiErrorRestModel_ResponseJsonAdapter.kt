/*
 * Streams the nested data object of an error body, reading only its errors key into a map from
 * field name to messages. Other keys are skipped, and a missing errors key leaves the map null.
 * toJson writes the single errors key back.
 */
package com.obletix.api.retrofit.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

internal class ApiErrorRestModel_ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiErrorRestModel.Response>() {
    /**
     * Index 0 is the only option and matches the single branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors")
      /**
       * Builds Map<String, List<String>> as a runtime type because generics are erased;
       * {"email":["taken"]} decodes to a map from "email" to a list holding "taken".
       */
      private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
              moshi.adapter<Map<String, List<String>>?>(Types.newParameterizedType(Map::class.java,
          String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
          "errors")

      override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ApiErrorRestModel.Response")
        append(')')
      }

      override fun fromJson(reader: JsonReader): ApiErrorRestModel.Response {
        var errors: Map<String, List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> errors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // The name is skipped before its value, since selectName leaves an unmatched name
              // unread.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return ApiErrorRestModel.Response(
            errors = errors
        )
      }

      override fun toJson(writer: JsonWriter, value_: ApiErrorRestModel.Response?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value_.errors)
        writer.endObject()
      }
}
