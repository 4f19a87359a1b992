/*
 * Converts AuthTokenRestModel to and from JSON with one optional token key. Reading records in a
 * bit mask whether token appeared. If it did, the public constructor is called directly. Otherwise
 * the Kotlin default-arguments constructor is looked up once by reflection, cached, and invoked
 * with the mask so the default value applies.
 */
package com.obletix.auth.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class AuthTokenRestModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthTokenRestModel>() {
  /**
   * Volatile, so a constructor found on one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AuthTokenRestModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AuthTokenRestModel").append(')') }

  public override fun fromJson(reader: JsonReader): AuthTokenRestModel {
    var token: String? = null
    // Bit 0 is cleared once "token" has been read; set bits use the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bit 0 gives -2, so this branch means token was read, even as
    // an explicit null; input {} keeps -1 and takes the reflective path.
    if (mask0 == -2) {
      return AuthTokenRestModel(
          token = token
      )
    }
    val localConstructor: Constructor<AuthTokenRestModel> = this.constructorRef
        ?: AuthTokenRestModel::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter slot.
    return localConstructor.newInstance(
        token,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthTokenRestModel?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    // Whether a null token appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, `value`.token)
    writer.endObject()
  }
}
