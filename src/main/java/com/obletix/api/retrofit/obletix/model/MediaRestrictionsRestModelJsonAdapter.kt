/*
 * Reads and writes MediaRestrictionsRestModel as a JSON object holding orientation as a nullable
 * string and is_gallery_enabled as a nullable boolean. During fromJson each recognised key clears
 * its own bit in mask0, and unknown keys are skipped whole. The final mask decides between the
 * plain constructor and a reflected one that applies the model's null defaults for keys never
 * seen. The reflected constructor is kept in a volatile field after its first lookup.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaRestrictionsRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaRestrictionsRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orientation",
            "is_gallery_enabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "orientation")

    /**
     * Boolean's object type is needed because is_gallery_enabled is Boolean?, and a primitive
     * boolean has no null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_gallery_enabled")

    @Volatile
    private var constructorRef: Constructor<MediaRestrictionsRestModel>? = null

    override fun toString(): String {
        // 48 is exact: 21 for the prefix, 26 for the name and 1 for the closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("MediaRestrictionsRestModel").append(')')
        }

    }

    override fun fromJson(reader: JsonReader): MediaRestrictionsRestModel {
        var orientation: String? = null
        var is_gallery_enabled: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orientation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    is_gallery_enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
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
        if (mask0 == 0xffff_fffc.toInt()) {
            return MediaRestrictionsRestModel(
                    orientation = orientation,
                    is_gallery_enabled = is_gallery_enabled
            )
        } else {
            // Example: a body holding only is_gallery_enabled clears bit 1 alone, giving
            // 0xffff_fffe, so orientation is filled by its null default.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<MediaRestrictionsRestModel>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = MediaRestrictionsRestModel::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                    orientation,
                    is_gallery_enabled,
                    mask0,
                    null
            )
        }
    }

    /**
     * Both keys are always written, orientation first and then is_gallery_enabled, whatever values
     * the model holds; a null model throws instead.
     */
    override fun toJson(writer: JsonWriter, value_: MediaRestrictionsRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value_.orientation)
        writer.name("is_gallery_enabled")
        nullableBooleanAdapter.toJson(writer, value_.is_gallery_enabled)
        writer.endObject()
    }
}
