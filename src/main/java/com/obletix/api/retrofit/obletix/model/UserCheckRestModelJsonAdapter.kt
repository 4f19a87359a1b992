/*
 * Converts JSON objects with the keys "token_status" and "required_action" to UserCheckRestModel
 * and back. One String adapter serves both fields. fromJson records the keys it reads in a bit
 * mask. It then chooses between a direct constructor call and a cached reflective call to Kotlin's
 * synthetic default-argument constructor. toJson writes both keys in declared order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserCheckRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserCheckRestModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token_status",
      "required_action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token_status")

  @Volatile
  private var constructorRef: Constructor<UserCheckRestModel>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserCheckRestModel").append(')') }

  override fun fromJson(reader: JsonReader): UserCheckRestModel {
    var token_status: String? = null
    var required_action: String? = null
    // Bit 0 stands for token_status and bit 1 for required_action. A bit that is still set tells
    // the synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name that is not listed. A
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          token_status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          required_action = nullableStringAdapter.fromJson(reader)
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
    if (mask0 == (0xfffffffc).toInt()) {
      return UserCheckRestModel(
        token_status = token_status,
        required_action = required_action
      )
    } else {
      val localConstructor: Constructor<UserCheckRestModel>? =
          constructorRef
          ?: UserCheckRestModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      val result = localConstructor!!.newInstance(
          token_status,
          required_action,
          mask0,
          null)
      return result
    }
  }

  /**
   * A null model throws here, so writing null needs the adapter wrapped with nullSafe(). Null
   * fields go through nullableStringAdapter, and the writer's serializeNulls setting decides
   * whether their names still appear.
   */
  override fun toJson(writer: JsonWriter, value: UserCheckRestModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token_status")
    nullableStringAdapter.toJson(writer, value.token_status)
    writer.name("required_action")
    nullableStringAdapter.toJson(writer, value.required_action)
    writer.endObject()
  }
}
