/*
 * Converts OptionsRestrictionsRestModel to and from a JSON object keyed visible_labels and
 * default_value, using a nullable list-of-strings adapter and a nullable string adapter from
 * Moshi. fromJson records in a bitmask which of the two keys appeared. It picks the plain
 * constructor when both did, and otherwise a defaults constructor found by reflection and cached
 * in constructorRef. toJson writes both keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsRestrictionsRestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<OptionsRestrictionsRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("visible_labels", "default_value")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "visible_labels")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "default_value")

    @Volatile
    private var constructorRef: Constructor<OptionsRestrictionsRestModel>? = null

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("OptionsRestrictionsRestModel").append(')')
        }

    override fun fromJson(reader: JsonReader): OptionsRestrictionsRestModel {
        var visibleLabels: List<String>? = null
        var defaultValue: String? = null
        // All bits start set. Reading a key clears its bit even when the value is JSON null, so an
        // explicit null overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    visibleLabels = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    defaultValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, however deeply it is nested, or the next
                    // hasNext would meet it instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With two fields only the two low bits matter: reading both gives 0xfffffffc, that is -4,
        // while an empty object keeps -1 and every parameter takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            OptionsRestrictionsRestModel(
                visible_labels = visibleLabels,
                default_value = defaultValue
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<OptionsRestrictionsRestModel> =
                this.constructorRef ?:
                    OptionsRestrictionsRestModel::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Two threads may both reach this lookup, and each stores a constructor
                        // for the same signature.
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                visibleLabels,
                defaultValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OptionsRestrictionsRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("visible_labels")
        nullableListOfStringAdapter.toJson(writer, value_.visible_labels)
        writer.name("default_value")
        nullableStringAdapter.toJson(writer, value_.default_value)
        writer.endObject()
    }
}
