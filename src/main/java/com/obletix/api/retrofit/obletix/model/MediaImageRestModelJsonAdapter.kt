/*
 * Turns MediaImageRestModel into a JSON object with url, width and height, and parses it back. It
 * uses a nullable string adapter for url and one nullable integer adapter shared by both sizes.
 * fromJson records each key it meets in a bit mask; with all three present it calls the
 * constructor directly. Otherwise it passes the mask to a reflected constructor so absent values
 * take their defaults, and that constructor is cached after its first lookup.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaImageRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaImageRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url",
            "width",
            "height")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * javaObjectType selects boxed Integer, matching the Int? fields, since a primitive int cannot
     * hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<MediaImageRestModel>? = null

    override fun toString(): String {
        // 41 is exact: 21 prefix characters, 19 for the name and 1 for the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("MediaImageRestModel").append(')')
        }

    }

    override fun fromJson(reader: JsonReader): MediaImageRestModel {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor directly
        if (mask0 == 0xffff_fff8.toInt()) {
            return MediaImageRestModel(
                    url = url,
                    width = width,
                    height = height
            )
        } else {
            // With url and height read but width absent, bits 0 and 2 are cleared and mask0 is
            // 0xffff_fffa, not 0xffff_fff8, so width takes its default here.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<MediaImageRestModel>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the three fields as reference types, then the int mask and
                // the marker, which newInstance is given as null.
                localConstructor = MediaImageRestModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                    url,
                    width,
                    height,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaImageRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
