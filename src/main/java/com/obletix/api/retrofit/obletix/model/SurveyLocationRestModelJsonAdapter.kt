/*
 * Converts a SurveyLocationRestModel to and from a JSON object with Moshi. fromJson matches each
 * property name against a fixed option table, reads its value through a delegate adapter, and
 * clears one mask bit per property seen. The mask then chooses between the plain constructor and a
 * cached reflective constructor that lets missing properties take their defaults. toJson writes
 * all five properties in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SurveyLocationRestModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<SurveyLocationRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "details", "radius",
      "coordinates")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableCoordinatesRestModelAdapter: JsonAdapter<CoordinatesRestModel?> =
      moshi.adapter(CoordinatesRestModel::class.java, emptySet(), "coordinates")

  /**
   * Filled the first time an input lacks a property and reused after that; volatile makes the
   * stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SurveyLocationRestModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "SurveyLocationRestModel" + ")"

  override fun fromJson(reader: JsonReader): SurveyLocationRestModel? {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var details: String? = null
    var radius: String? = null
    var coordinates: CoordinatesRestModel? = null
    // Starts with every bit set. Bits 0 to 4 stand for id, name, details, radius and coordinates,
    // and a bit is cleared once its name appears, even if the value is JSON null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          details = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          radius = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          coordinates = nullableCoordinatesRestModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits cleared means every property was present, so the primary constructor
    // receives them directly. For example, input with only id and name leaves mask0 at 0xfffffffc,
    // so control goes to the else branch.
    if (mask0 == 0xffffffe0.toInt()) {
      return SurveyLocationRestModel(
          id = id,
          name = name,
          details = details,
          radius = radius,
          coordinates = coordinates
      )
    } else {
      val localConstructor: Constructor<SurveyLocationRestModel> = this.constructorRef ?:
          SurveyLocationRestModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          CoordinatesRestModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the Kotlin default-argument constructor which parameters to replace
      // with their declared defaults. In the id-and-name example, details, radius and coordinates
      // are defaulted and the nulls passed for them are ignored. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          id,
          name,
          details,
          radius,
          coordinates,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SurveyLocationRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("details")
    nullableStringAdapter.toJson(writer, value_.details)
    writer.name("radius")
    nullableStringAdapter.toJson(writer, value_.radius)
    writer.name("coordinates")
    nullableCoordinatesRestModelAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
