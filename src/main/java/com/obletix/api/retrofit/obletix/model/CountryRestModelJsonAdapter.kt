/*
 * Converts CountryRestModel to and from a JSON object with the keys label and value, both nullable
 * strings handled by one shared adapter. fromJson reads the keys in any order and marks each one
 * seen in a bit mask. It then builds the model through its plain constructor, or, when a key was
 * absent, through a reflected constructor that receives the mask. toJson writes both keys back in
 * a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<CountryRestModel>? = null

    override fun toString(): String {
        // 38 is the exact result length: 21 characters of prefix, 16 of name and the closing
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("CountryRestModel").append(')')
        }

    }

    override fun fromJson(reader: JsonReader): CountryRestModel {
        var label: String? = null
        var value: String? = null
        // All bits start set; reading label clears bit 0 and reading value clears bit 1, even for
        // an explicit JSON null, and a repeated key only overwrites its variable.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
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
            return CountryRestModel(
                    label = label,
                    value = value
            )
        } else {
            // Reached when a key was missing: with only label present, mask0 ends as 0xffff_fffe,
            // and the bit still set tells the constructor to fall back on value's default.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CountryRestModel>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = CountryRestModel::class.java.getDeclaredConstructor(String::class.java,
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

    override fun toJson(writer: JsonWriter, value_: CountryRestModel?) {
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
