/*
 * Converts NumericRestrictionsRestModel to and from a JSON object keyed min, max and decimals,
 * reading min and max as nullable Floats and decimals as a nullable Int. fromJson notes each key
 * it sees in a bitmask. It then uses the plain constructor if all three keys were seen, or a
 * cached defaults constructor found by reflection otherwise. toJson writes the three keys back in
 * a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NumericRestrictionsRestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<NumericRestrictionsRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "decimals")

    /**
     * min and max share this adapter, so both decode and encode the same way.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "min")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "decimals")

    /**
     * Stays null until a read lacks some key; it is volatile so that a constructor stored by one
     * thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<NumericRestrictionsRestModel>? = null

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("NumericRestrictionsRestModel").append(')')
        }

    override fun fromJson(reader: JsonReader): NumericRestrictionsRestModel {
        var min: Float? = null
        var max: Float? = null
        var decimals: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers are the indexes of the names in options, so the two lists must
            // stay in step.
            when (reader.selectName(options)) {
                0 -> {
                    min = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    max = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    decimals = nullableIntAdapter.fromJson(reader)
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
        // For example, {"max": 5} clears only bit 1 and leaves mask0 at -3. That differs from -8,
        // so construction takes the defaults path for min and decimals.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NumericRestrictionsRestModel(
                min = min,
                max = max,
                decimals = decimals
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NumericRestrictionsRestModel> =
                this.constructorRef ?:
                    NumericRestrictionsRestModel::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType, Float::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                min,
                max,
                decimals,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NumericRestrictionsRestModel?) {
        // Null models are refused here; callers that want null output wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        nullableFloatAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableFloatAdapter.toJson(writer, value_.max)
        writer.name("decimals")
        nullableIntAdapter.toJson(writer, value_.decimals)
        writer.endObject()
    }
}
