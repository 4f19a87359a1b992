/*
 * Converts SubmissionCreateRequest.SubmissionRequest to and from a JSON object holding lat and lng
 * strings. fromJson walks the object's names and collects each value through one shared String
 * adapter into nullable locals. It skips unknown keys and builds the object only after endObject.
 * toJson writes lat first, then lng.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmissionCreateRequest_SubmissionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmissionCreateRequest.SubmissionRequest>() {
  /**
   * selectName returns 0 for lat, 1 for lng and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  /**
   * One String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "lat")

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("SubmissionCreateRequest.SubmissionRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): SubmissionCreateRequest.SubmissionRequest {
    var lat: String? = null
    var lng: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null value is rejected at once, and a repeated key overwrites the earlier value.
            lat = stringAdapter .fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                reader)
        }
        1 -> {
            lng = stringAdapter .fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked only after the loop, so input such as {"lng":"1"} fails on the
    // missing lat.
    return SubmissionCreateRequest.SubmissionRequest(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: SubmissionCreateRequest.SubmissionRequest?)
      {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    stringAdapter.toJson(writer, value.lat)
    writer.name("lng")
    stringAdapter.toJson(writer, value.lng)
    writer.endObject()
  }
}
