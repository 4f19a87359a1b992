/*
 * Reads and writes SubmissionRequest as a JSON object whose only key, "status_event", carries a
 * string handled by Moshi's String adapter. That adapter is fetched once at construction. Parsing
 * loops over every key, keeps the last "status_event" and skips the others, and writing emits
 * exactly that one key.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmissionUpdateRequest_SubmissionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmissionUpdateRequest.SubmissionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_event")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status_event")

  override fun toString(): String {
    return StringBuilder(63).append("GeneratedJsonAdapter(").append("SubmissionUpdateRequest.SubmissionRequest").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): SubmissionUpdateRequest.SubmissionRequest {
    var status_event: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null value throws at once instead of being stored, because the field is
          // non-null.
          status_event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_event", "status_event",
              reader)
        }
        -1 -> {
          // Both skip calls are needed, since skipName alone would leave the unknown key's value
          // unread.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key, as in {"other":1}, throws here after the object is closed.
    return SubmissionUpdateRequest.SubmissionRequest(
        status_event = status_event ?: throw Util.missingProperty("status_event", "status_event", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmissionUpdateRequest.SubmissionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_event")
    stringAdapter.toJson(writer, value_.status_event)
    writer.endObject()
  }
}
