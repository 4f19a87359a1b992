/*
 * Converts SubmissionUpdateRequest to and from a JSON object with one "submission" key. The nested
 * value goes through a Moshi adapter for SubmissionRequest that is looked up once in the
 * constructor. Reading scans every key, keeps the last "submission" value and skips the rest,
 * while writing emits only that key.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmissionUpdateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmissionUpdateRequest>() {
  /**
   * selectName returns 0 for "submission" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("submission")
  private val submissionRequestAdapter: JsonAdapter<SubmissionUpdateRequest.SubmissionRequest> =
      moshi.adapter<SubmissionUpdateRequest.SubmissionRequest>(SubmissionUpdateRequest.SubmissionRequest::class.java, emptySet(),
      "submission")

  override fun toString(): String {
    return StringBuilder(45).append("GeneratedJsonAdapter(").append("SubmissionUpdateRequest").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): SubmissionUpdateRequest {
    var submission: SubmissionUpdateRequest.SubmissionRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, so a null inner value never reaches the
          // constructor.
          submission = submissionRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submission", "submission",
              reader)
        }
        -1 -> {
          // Unknown keys are skipped name first, then value, which leaves the reader on the next
          // entry.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws once the object has closed without a "submission" key, for example with {}.
    return SubmissionUpdateRequest(
        submission = submission ?: throw Util.missingProperty("submission", "submission", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmissionUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("submission")
    submissionRequestAdapter.toJson(writer, value_.submission)
    writer.endObject()
  }
}
