/*
 * Reads and writes SetUserAgeRequest as a JSON object with one date_of_birth string, using Moshi's
 * JsonReader and JsonWriter. Reading matches each name against a prepared option table, hands the
 * value to a String adapter, skips unknown keys, and rejects a null or absent date_of_birth.
 * Writing emits just that one field.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SetUserAgeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetUserAgeRequest>() {
  /**
   * selectName returns index 0 for date_of_birth and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date_of_birth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "date_of_birth")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SetUserAgeRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): SetUserAgeRequest {
    var date_of_birth: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here instead of leaving the local unset.
            date_of_birth = stringAdapter .fromJson(reader) ?: throw Util.unexpectedNull("date_of_birth",
                "date_of_birth", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local is still null, so this throws a missing-property error.
    return SetUserAgeRequest(
        date_of_birth = date_of_birth ?: throw Util.missingProperty("date_of_birth",
            "date_of_birth", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: SetUserAgeRequest?)  {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_of_birth")
    stringAdapter.toJson(writer, value.date_of_birth)
    writer.endObject()
  }
}
