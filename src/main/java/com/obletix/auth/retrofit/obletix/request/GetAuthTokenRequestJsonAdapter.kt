/*
 * Converts GetAuthTokenRequest to and from a JSON object with one required refresh_token key,
 * whose name matches the property exactly. Reading skips unknown keys and fails if the key is
 * missing or null. Writing emits only that key.
 */
package com.obletix.auth.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAuthTokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetAuthTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refresh_token")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetAuthTokenRequest").append(')') }

  public override fun fromJson(reader: JsonReader): GetAuthTokenRequest {
    var refresh_token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, which is distinct from the
        // missingProperty error thrown below when the key never appears.
        0 -> refresh_token = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refresh_token", "refresh_token", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAuthTokenRequest(
        refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token",
            "refresh_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: GetAuthTokenRequest?) {
    // Null input throws instead of writing JSON null; wrapping the adapter with nullSafe() is the
    // way to allow it.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    stringAdapter.toJson(writer, `value`.refresh_token)
    writer.endObject()
  }
}
