/*
 * Reads and writes SubmitPollAnswerRequest as a JSON object with a single "submission" key. The
 * value is handled by Moshi's adapter for PollSubmissionRestModel, which is looked up once in the
 * constructor. Parsing walks every key, keeps the last "submission" and skips the rest, and
 * writing emits only that key.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obletix.api.retrofit.obletix.model.PollSubmissionRestModel

class SubmitPollAnswerRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitPollAnswerRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("submission")
  private val pollSubmissionRestModelAdapter:
      JsonAdapter<PollSubmissionRestModel> =
      moshi.adapter<PollSubmissionRestModel>(PollSubmissionRestModel::class.java, emptySet(),
      "submission")

  override fun toString(): String {
    return StringBuilder(45).append("GeneratedJsonAdapter(").append("SubmitPollAnswerRequest").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): SubmitPollAnswerRequest {
    var submission: PollSubmissionRestModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // "submission": null is rejected here, and the error names the property and the reader's
          // path.
          submission = pollSubmissionRestModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submission",
              "submission", reader)
        }
        -1 -> {
          // Skipping the value as well as the name lets unrecognised keys such as {"extra":{...}}
          // pass without breaking the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without "submission" fails here with a missing-property error.
    return SubmitPollAnswerRequest(
        submission = submission ?: throw Util.missingProperty("submission", "submission", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitPollAnswerRequest?) {
    // Null input is refused; callers that need to write JSON null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("submission")
    pollSubmissionRestModelAdapter.toJson(writer, value_.submission)
    writer.endObject()
  }
}
