/*
 * Converts SubmitUserConsentListRequest to and from a JSON object with one "consents" array. Its
 * list adapter comes from a parameterized List<UserConsentRestModel> type, so every element goes
 * through the consent model's adapter. Reading loops over all keys, keeps the last "consents"
 * array and skips other keys, and writing emits "consents" followed by the list.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel

class SubmitUserConsentListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitUserConsentListRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("consents")
  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would erase.
   */
  private val listOfUserConsentRestModelAdapter:
      JsonAdapter<List<UserConsentRestModel>> =
      moshi.adapter<List<UserConsentRestModel>>(Types.newParameterizedType(List::class.java,
      UserConsentRestModel::class.java), emptySet(), "consents")

  override fun toString(): String {
    // Capacity 50 matches the length of the built string: 21 + 28 + 1 characters.
    return StringBuilder(50).append("GeneratedJsonAdapter(").append("SubmitUserConsentListRequest").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): SubmitUserConsentListRequest {
    var consents: List<UserConsentRestModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // When a key repeats, for example two "consents" arrays, the later one replaces the
          // earlier.
          consents = listOfUserConsentRestModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consents",
              "consents", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "consents" key throws, but an empty array is still accepted.
    return SubmitUserConsentListRequest(
        consents = consents ?: throw Util.missingProperty("consents", "consents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmitUserConsentListRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consents")
    listOfUserConsentRestModelAdapter.toJson(writer, value_.consents)
    writer.endObject()
  }
}
