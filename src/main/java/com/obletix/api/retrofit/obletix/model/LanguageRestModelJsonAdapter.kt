/*
 * Maps LanguageRestModel to a JSON object of label and value and back, routing both through a
 * single nullable string adapter. Parsing tolerates missing, extra and reordered keys: extra ones
 * are skipped, and missing ones keep the model's null defaults through a constructor chosen by a
 * bit mask. That constructor is looked up once and held in constructorRef.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LanguageRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanguageRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<LanguageRestModel>? = null

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("LanguageRestModel").append(')')
        }

    }

    override fun fromJson(reader: JsonReader): LanguageRestModel {
        var label: String? = null
        var value: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives the key's position in options, 0 for label and 1 for value, or -1 for any
            // other key, which is then dropped along with its whole value.
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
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
            return LanguageRestModel(
                    label = label,
                    value = value
            )
        } else {
            // Key-absent case: an empty object leaves mask0 at -1, so both bits stay set and the
            // constructor gives label and value their null defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<LanguageRestModel>? = this.constructorRef
            // Several threads may each find the field null and do the lookup; each stores an equal
            // constructor, and later calls reuse it.
            if (localConstructor == null) {
                localConstructor = LanguageRestModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                    label,
                    value,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LanguageRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
