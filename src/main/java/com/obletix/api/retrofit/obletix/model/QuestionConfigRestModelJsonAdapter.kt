/*
 * Reads and writes the question configuration JSON object, whose only recognised key is
 * chart_question_id, as QuestionConfigRestModel. fromJson clears one mask bit when that key
 * appears and calls the constructor directly in that case. When the key is absent, a reflective
 * defaults constructor supplies the declared default; it is looked up once and kept in a volatile
 * field.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON model adapter for [QuestionConfigRestModel]
 *
 */
public class QuestionConfigRestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuestionConfigRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chart_question_id")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "chart_question_id")

  @Volatile
  private var constructorRef: Constructor<QuestionConfigRestModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"QuestionConfigRestModel"})"

  /**
   * An empty object leaves mask0 at -1, so the else branch runs. An object holding only unknown
   * keys behaves the same, because those keys are skipped.
   */
  override fun fromJson(reader: JsonReader): QuestionConfigRestModel {
    var chart_question_id: Long? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          chart_question_id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
      }
    }
    reader.endObject()
    // Reading the key, even as null, leaves 0xfffffffe.
    return if (mask0 == 0xfffffffe.toInt()) {
      QuestionConfigRestModel(
          chart_question_id = chart_question_id
      )
    } else {
      val localConstructor: Constructor<QuestionConfigRestModel> = this.constructorRef ?:
          QuestionConfigRestModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The last argument fills the marker parameter and is passed as null.
      localConstructor.newInstance(
          chart_question_id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuestionConfigRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chart_question_id")
    nullableLongAdapter.toJson(writer, value_.chart_question_id)
    writer.endObject()
  }
}
