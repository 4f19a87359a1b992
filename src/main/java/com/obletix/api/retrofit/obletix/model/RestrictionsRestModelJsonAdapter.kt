/*
 * Converts RestrictionsRestModel to and from a JSON object with the optional keys "numeric",
 * "text", "media" and "multiple". Each key's value goes to a nested adapter obtained from the
 * Moshi instance when this adapter is built, so those adapters decide the shape of each group.
 * fromJson tracks in a bit mask which keys arrived. It then picks either the direct constructor or
 * a cached reflective one that fills defaults. toJson writes the four keys back in that fixed
 * order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RestrictionsRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestrictionsRestModel>() {
    /**
     * The order sets the indices selectName returns: numeric 0, text 1, media 2, multiple 3. Those
     * indices pick mask bits 1, 2, 4 and 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("numeric", "text", "media", "multiple")

    /**
     * Resolved once at construction and reused for every read and write of the numeric key.
     */
    private val nullableNumericRestrictionsRestModelAdapter:
            JsonAdapter<NumericRestrictionsRestModel?> =
            moshi.adapter<NumericRestrictionsRestModel?>(NumericRestrictionsRestModel::class.java,
            emptySet(), "numeric")

    private val nullableTextRestrictionsRestModelAdapter: JsonAdapter<TextRestrictionsRestModel?> =
            moshi.adapter<TextRestrictionsRestModel?>(TextRestrictionsRestModel::class.java, emptySet(),
            "text")

    private val nullableMediaRestrictionsRestModelAdapter: JsonAdapter<MediaRestrictionsRestModel?> =
            moshi.adapter<MediaRestrictionsRestModel?>(MediaRestrictionsRestModel::class.java,
            emptySet(), "media")

    private val nullableMultipleRestrictionsRestModelAdapter:
            JsonAdapter<MultipleRestrictionsRestModel?> =
            moshi.adapter<MultipleRestrictionsRestModel?>(MultipleRestrictionsRestModel::class.java,
            emptySet(), "multiple")

    /**
     * Cached after the first reflective lookup. Volatile so a reference stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<RestrictionsRestModel>? = null

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RestrictionsRestModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): RestrictionsRestModel {
        var numeric: NumericRestrictionsRestModel? = null
        var text: TextRestrictionsRestModel? = null
        var media: MediaRestrictionsRestModel? = null
        var multiple: MultipleRestrictionsRestModel? = null
        // Starts with every bit set. Each key read clears its own bit, so any bit left set names a
        // parameter the constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    numeric = nullableNumericRestrictionsRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    text = nullableTextRestrictionsRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    media = nullableMediaRestrictionsRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    multiple = nullableMultipleRestrictionsRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // extra keys are dropped without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared. For example, {"text":{}} leaves mask0 =
        // -1 & ~2 = 0xfffffffd. Bits 0, 2 and 3 then tell the constructor to use null for numeric,
        // media and multiple.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RestrictionsRestModel(
                numeric = numeric,
                text = text,
                media = media,
                multiple = multiple
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    RestrictionsRestModel::class.java.getDeclaredConstructor(
                    NumericRestrictionsRestModel::class.java, TextRestrictionsRestModel::class.java,
                    MediaRestrictionsRestModel::class.java, MultipleRestrictionsRestModel::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The lookup asks for the four property types plus an Int mask and the
                        // marker type. If the class's parameters change, getDeclaredConstructor
                        // throws NoSuchMethodException the first time a key is missing.
                        this.constructorRef = it
                    }
            // mask0 is passed unchanged so its set bits select defaults. The trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
                numeric,
                text,
                media,
                multiple,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: RestrictionsRestModel?) {
        if (value_ == null) {
            // Null input is rejected. The message points callers at nullSafe() for nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("numeric")
        // Each nested adapter writes its own object. A null group is subject to the writer's
        // serializeNulls setting.
        nullableNumericRestrictionsRestModelAdapter.toJson(writer, value_.numeric)
        writer.name("text")
        nullableTextRestrictionsRestModelAdapter.toJson(writer, value_.text)
        writer.name("media")
        nullableMediaRestrictionsRestModelAdapter.toJson(writer, value_.media)
        writer.name("multiple")
        nullableMultipleRestrictionsRestModelAdapter.toJson(writer, value_.multiple)
        writer.endObject()
    }
}
