/*
 * Converts a JSON object with the key "status" to UserAgeStatusRestModel and back, through Moshi's
 * nullable String adapter. fromJson records in a one-bit mask whether "status" was seen. If it
 * was, fromJson calls the constructor directly. Otherwise it uses Kotlin's synthetic
 * default-argument constructor, which is looked up by reflection once and kept in constructorRef.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAgeStatusRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserAgeStatusRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<UserAgeStatusRestModel>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserAgeStatusRestModel").append(')') }

  override fun fromJson(reader: JsonReader): UserAgeStatusRestModel {
    var status: String? = null
    // If bit 0 is still set, status takes its default. Reading the key clears the bit even when
    // the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == (0xfffffffe).toInt()) {
      return UserAgeStatusRestModel(
        status = status
      )
    } else {
      // For a body with no "status" key the mask stays -1, so the constructor receives status
      // null, mask -1 and a null marker, and it applies the declared default.
      val localConstructor: Constructor<UserAgeStatusRestModel>? =
          constructorRef
          ?: UserAgeStatusRestModel::class.java.getDeclaredConstructor(String::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val result = localConstructor!!.newInstance(
          status,
          mask0,
          null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: UserAgeStatusRestModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
