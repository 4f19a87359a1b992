/*
 * Reads and writes a poll submission JSON object with the keys lat, lng and answer, turning it
 * into a PollSubmissionRestModel and back. fromJson walks the object once, storing each recognised
 * value and clearing one bit of a mask for each key seen. The mask then chooses between the plain
 * constructor and a reflective one that fills absent properties with their declared defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON model adapter for [PollSubmissionRestModel]
 *
 */
public class PollSubmissionRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<PollSubmissionRestModel>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("lat", "lng", "answer")

  /**
   * One adapter serves both lat and lng.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "lat")

  private val nullableSubmissionAnswerRestModelAdapter:
      JsonAdapter<SubmissionAnswerRestModel?> =
      moshi.adapter<SubmissionAnswerRestModel?>(SubmissionAnswerRestModel::class.java, emptySet(),
      "answer")

  @Volatile
  private var constructorRef: Constructor<PollSubmissionRestModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"PollSubmissionRestModel"})"

  override fun fromJson(reader: JsonReader): PollSubmissionRestModel {
    var lat: String? = null
    var lng: String? = null
    var answer: SubmissionAnswerRestModel? = null
    // Starts with every bit set; a key found clears its bit, and an explicit JSON null still
    // counts as present.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped along with their values, and a repeated known key overwrites
          // the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          lat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          lng = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          answer = nullableSubmissionAnswerRestModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // All three keys seen leaves 0xfffffff8, with only the low three bits cleared. With only
    // answer present the mask is 0xfffffffb, so the else branch runs and bits 0 and 1 tell the
    // defaults constructor to use the declared defaults for lat and lng.
    return if (mask0 == 0xfffffff8.toInt()) {
      PollSubmissionRestModel(
          lat = lat,
          lng = lng,
          answer = answer
      )
    } else {
      // Looked up once and kept in the volatile field; concurrent first calls may each look it up,
      // which only repeats the work.
      val localConstructor: Constructor<PollSubmissionRestModel> = this.constructorRef ?:
          PollSubmissionRestModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          SubmissionAnswerRestModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          lat,
          lng,
          answer,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PollSubmissionRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableStringAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableStringAdapter.toJson(writer, value_.lng)
    writer.name("answer")
    nullableSubmissionAnswerRestModelAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }
}
