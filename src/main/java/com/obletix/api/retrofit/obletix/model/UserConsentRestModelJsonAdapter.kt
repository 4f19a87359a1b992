/*
 * Converts JSON objects with the keys "code" and "status" to UserConsentRestModel and back, using
 * one nullable String adapter. fromJson marks each key it reads by clearing a bit in a mask. A
 * complete object goes to the direct constructor. A partial one goes through a reflectively found
 * default-argument constructor that is cached in constructorRef. toJson writes both keys.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserConsentRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserConsentRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<UserConsentRestModel>? = null

  /**
   * 42 is exactly the output length: 21 characters for the prefix, 20 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserConsentRestModel").append(')') }

  override fun fromJson(reader: JsonReader): UserConsentRestModel {
    var code: String? = null
    var status: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, so both "code" and "status" were read. Example:
    // {"code":"x"} leaves the mask at 0xfffffffd, so the else branch builds status from its
    // default.
    if (mask0 == (0xfffffffc).toInt()) {
      return UserConsentRestModel(
        code = code,
        status = status
      )
    } else {
      val localConstructor: Constructor<UserConsentRestModel>? =
          constructorRef
          ?: UserConsentRestModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      val result = localConstructor!!.newInstance(
          code,
          status,
          mask0,
          null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: UserConsentRestModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
