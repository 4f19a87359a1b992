/*
 * Maps SubmitAnswerListRequest to and from a JSON object with one "answers" array. The list
 * adapter is built once from a parameterized List<SubmissionAnswerRestModel> type, so Moshi
 * converts each element with the element model's adapter. Reading keeps the last "answers" array
 * seen and skips all other keys, and writing emits only "answers".
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel

class SubmitAnswerListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitAnswerListRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("answers")
  /**
   * The parameterized type is required because List::class.java alone would lose the element type
   * to erasure.
   */
  private val listOfSubmissionAnswerRestModelAdapter:
      JsonAdapter<List<SubmissionAnswerRestModel>> =
      moshi.adapter<List<SubmissionAnswerRestModel>>(Types.newParameterizedType(List::class.java,
      SubmissionAnswerRestModel::class.java), emptySet(), "answers")

  override fun toString(): String {
    return StringBuilder(45).append("GeneratedJsonAdapter(").append("SubmitAnswerListRequest").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): SubmitAnswerListRequest {
    var answers: List<SubmissionAnswerRestModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array yields an empty list and is accepted; only an explicit null throws.
          answers = listOfSubmissionAnswerRestModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
              "answers", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "answers" key throws, so {} fails while {"answers":[]} succeeds.
    return SubmitAnswerListRequest(
        answers = answers ?: throw Util.missingProperty("answers", "answers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitAnswerListRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answers")
    listOfSubmissionAnswerRestModelAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
