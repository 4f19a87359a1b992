/*
 * Reads and writes SurveyQuestionChartRestModel as a JSON object with one optional image property,
 * and hands the image itself to Moshi's MediaImageRestModel adapter. Unknown properties are
 * skipped. A one-bit mask records whether image appeared and decides between the direct
 * constructor and a cached reflective one.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SurveyQuestionChartRestModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<SurveyQuestionChartRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val nullableMediaImageRestModelAdapter: JsonAdapter<MediaImageRestModel?> =
      moshi.adapter(MediaImageRestModel::class.java, emptySet(), "image")

  @Volatile
  private var constructorRef: Constructor<SurveyQuestionChartRestModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "SurveyQuestionChartRestModel" + ")"

  override fun fromJson(reader: JsonReader): SurveyQuestionChartRestModel? {
    reader.beginObject()
    var image: MediaImageRestModel? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = nullableMediaImageRestModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is tracked, so 0xfffffffe means image was present, even as null, and it is passed
    // straight through. An empty object {} leaves mask0 at -1 and takes the reflective path, so
    // image gets its default.
    if (mask0 == 0xfffffffe.toInt()) {
      return SurveyQuestionChartRestModel(
          image = image
      )
    } else {
      val localConstructor: Constructor<SurveyQuestionChartRestModel> = this.constructorRef ?:
          SurveyQuestionChartRestModel::class.java.getDeclaredConstructor(MediaImageRestModel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          image,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SurveyQuestionChartRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    // The image name is always written, and the delegate adapter decides how a null image is
    // encoded.
    nullableMediaImageRestModelAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
