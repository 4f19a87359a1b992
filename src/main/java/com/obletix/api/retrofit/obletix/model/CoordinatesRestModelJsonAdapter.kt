/*
 * Maps CoordinatesRestModel to and from a JSON object with lat and lng keys. fromJson clears bit 0
 * or bit 1 of mask0 as each key is read and skips any other key. With both keys present it calls
 * the constructor directly; otherwise it passes the mask to the cached default-argument
 * constructor.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoordinatesRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinatesRestModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "lat",
        "lng"
    )

    /**
     * Moshi's String adapter reads through nextString, which also accepts a JSON number and
     * returns it in string form.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lat")

    /**
     * Stays null until the first object that is missing a key is read.
     */
    @Volatile
    private var constructorRef: Constructor<CoordinatesRestModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoordinatesRestModel)"
    }

    override fun fromJson(reader: JsonReader): CoordinatesRestModel {
        var lat: String? = null
        var lng: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lng = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. For {"lat":"1.5"} the mask ends at -2, so the set bit 1
        // makes lng default to null.
        if (mask0 == -4) {
            return CoordinatesRestModel(
                lat = lat,
                lng = lng
            )
        } else {
            val localConstructor: Constructor<CoordinatesRestModel> = this.constructorRef ?:
                CoordinatesRestModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                lat,
                lng,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value_ and otherwise writes both keys, lat first.
     */
    override fun toJson(writer: JsonWriter, value_: CoordinatesRestModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        nullableStringAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }
}
