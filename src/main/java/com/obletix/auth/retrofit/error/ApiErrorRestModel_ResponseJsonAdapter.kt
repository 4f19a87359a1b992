/*
 * Reads and writes ApiErrorRestModel.Response, whose single key errors holds a map from field name
 * to a list of messages. Reading leaves errors null when the key is absent and skips any other
 * key. Writing always emits errors and rejects a null Response.
 */
package com.obletix.auth.retrofit.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiErrorRestModel_ResponseJsonAdapter(moshi: Moshi):
        JsonAdapter<ApiErrorRestModel.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The parameterized type Map<String, List<String>> is built with Types so that Moshi can
     * resolve an adapter for the nested generic value.
     */
    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "errors")

    /**
     * The capacity 48 is the exact length of the resulting string: 21 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ApiErrorRestModel.Response").append(')') }

    override fun fromJson(reader: JsonReader): ApiErrorRestModel.Response {
        reader.beginObject()
        var errors: Map<String, List<String>>? = null
        while (reader.hasNext()) {
            // Only index 0 (errors) or -1 can come back, since options holds a single name.
            when (reader.selectName(options)) {
                0 -> errors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiErrorRestModel.Response(
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiErrorRestModel.Response?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableMapOfStringListOfStringAdapter.toJson(writer, response.errors)
        writer.endObject()
    }
}
