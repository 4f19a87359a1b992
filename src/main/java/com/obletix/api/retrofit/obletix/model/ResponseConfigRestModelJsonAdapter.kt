/*
 * Converts ResponseConfigRestModel to and from JSON with Moshi. fromJson reads the two known names
 * and clears one mask bit for each. It then builds the object directly, or through a cached
 * default-argument constructor when a name was missing. toJson writes both names in order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseConfigRestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseConfigRestModel>() {
  /**
   * Index 0 clears mask bit 0 and index 1 clears bit 1; this order must match the when branches
   * and the constant 0xfffffffc.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("restrictions",
      "options_restrictions")

  private val nullableRestrictionsRestModelAdapter:
      JsonAdapter<RestrictionsRestModel?> = moshi.adapter(RestrictionsRestModel::class.java,
      emptySet(), "restrictions")

  private val nullableOptionsRestrictionsRestModelAdapter:
      JsonAdapter<OptionsRestrictionsRestModel?> =
      moshi.adapter(OptionsRestrictionsRestModel::class.java, emptySet(), "options_restrictions")

  /**
   * Filled on the first read that lacks a property, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseConfigRestModel>? = null

  /**
   * 45 is the exact length of "GeneratedJsonAdapter(ResponseConfigRestModel)": 21 + 23 + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ResponseConfigRestModel").append(')') }

  override fun fromJson(reader: JsonReader): ResponseConfigRestModel {
    var restrictions: RestrictionsRestModel? = null
    var options_restrictions: OptionsRestrictionsRestModel? = null
    // Starts with all bits set. Reading only "restrictions" leaves 0xfffffffe, so
    // options_restrictions is handed to its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          restrictions = nullableRestrictionsRestModelAdapter.fromJson(reader)
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          options_restrictions = nullableOptionsRestrictionsRestModelAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits clear means both names appeared, possibly as JSON null, so the direct constructor
    // applies.
    if (mask == 0xfffffffc.toInt()) {
      return ResponseConfigRestModel(
          restrictions = restrictions,
          options_restrictions = options_restrictions
      )
    } else {
      // The lookup expects both property types, then a primitive int mask and the
      // default-constructor marker, for which newInstance passes null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ResponseConfigRestModel> = this.constructorRef ?:
          ResponseConfigRestModel::class.java.getDeclaredConstructor(RestrictionsRestModel::class.java,
          OptionsRestrictionsRestModel::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          restrictions,
          options_restrictions,
          mask, null)
    }
  }

  /**
   * Throws on a null value; use nullSafe() for nullable values. Null properties are written or
   * dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ResponseConfigRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restrictions")
    nullableRestrictionsRestModelAdapter.toJson(writer, value_.restrictions)
    writer.name("options_restrictions")
    nullableOptionsRestrictionsRestModelAdapter.toJson(writer, value_.options_restrictions)
    writer.endObject()
  }
}
