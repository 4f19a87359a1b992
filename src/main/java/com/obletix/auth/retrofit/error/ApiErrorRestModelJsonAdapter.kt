/*
 * Reads and writes ApiErrorRestModel as a JSON object with the keys code, status, message and
 * data. Moshi's String adapter handles the three text fields, and the Response adapter handles
 * data. Reading matches keys by their index in options, leaves absent keys null and skips unknown
 * ones. Writing emits all four keys in a fixed order.
 */
package com.obletix.auth.retrofit.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiErrorRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "status", "message",
            "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableResponseAdapter: JsonAdapter<ApiErrorRestModel.Response?> =
            moshi.adapter(ApiErrorRestModel.Response::class.java, emptySet(), "data")

    /**
     * The capacity 39 is the exact length of GeneratedJsonAdapter(ApiErrorRestModel): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ApiErrorRestModel").append(')') }

    override fun fromJson(reader: JsonReader): ApiErrorRestModel {
        reader.beginObject()
        var code: String? = null
        var status: String? = null
        var message: String? = null
        var data: ApiErrorRestModel.Response? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options (0 for code through 3
            // for data), or -1 for a name not listed; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> data = nullableResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiErrorRestModel(
            code = code,
            status = status,
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, model: ApiErrorRestModel?) {
        // Null is rejected, so a caller that must write null needs nullSafe() on this adapter.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, model.code)
        writer.name("status")
        nullableStringAdapter.toJson(writer, model.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, model.message)
        writer.name("data")
        nullableResponseAdapter.toJson(writer, model.data)
        writer.endObject()
    }
}
