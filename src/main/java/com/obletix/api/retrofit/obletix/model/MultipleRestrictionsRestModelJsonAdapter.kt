/*
 * Converts MultipleRestrictionsRestModel to and from a JSON object keyed min, max and
 * exclusive_answers, handing each value to a nullable adapter obtained from Moshi at construction.
 * fromJson records in a bitmask which keys were present. When all three appeared it builds the
 * model with the plain constructor; otherwise it uses a defaults constructor that is looked up by
 * reflection once and then cached. toJson names the three keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MultipleRestrictionsRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<MultipleRestrictionsRestModel>() {
    /**
     * Index order here must match the branches in fromJson: 0 is min, 1 is max and 2 is
     * exclusive_answers, and any name not listed makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "exclusive_answers")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "min")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "exclusive_answers")

    @Volatile
    private var constructorRef: Constructor<MultipleRestrictionsRestModel>? = null

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("MultipleRestrictionsRestModel").append(')')
        }

    override fun fromJson(reader: JsonReader): MultipleRestrictionsRestModel {
        var min: Int? = null
        var max: Int? = null
        var exclusiveAnswers: List<String>? = null
        // Every bit starts set, and each key read clears its own bit, so the bits still set mark
        // the parameters that take their defaults. An explicit JSON null still clears the bit and
        // passes null instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    min = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    max = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    exclusiveAnswers = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three bits cleared, mask0 is 0xfffffff8, that is -8. If only min was read,
        // mask0 is -2, which leaves the bits for max and exclusive_answers set so that the
        // defaults constructor fills them.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MultipleRestrictionsRestModel(
                min = min,
                max = max,
                exclusive_answers = exclusiveAnswers
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MultipleRestrictionsRestModel> =
                this.constructorRef ?:
                    MultipleRestrictionsRestModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The arguments are the three values, then mask0 naming the parameters that get
            // defaults, then null for the marker parameter that tells this constructor apart from
            // the plain one.
            localConstructor.newInstance(
                min,
                max,
                exclusiveAnswers,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MultipleRestrictionsRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.name("exclusive_answers")
        nullableListOfStringAdapter.toJson(writer, value_.exclusive_answers)
        writer.endObject()
    }
}
