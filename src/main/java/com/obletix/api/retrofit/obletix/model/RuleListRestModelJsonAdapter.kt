/*
 * Converts RuleListRestModel to and from a JSON object with keys "values", "other", "empty" and
 * "fallback". The "values" object becomes a map from string keys to RuleRestModel. Each of the
 * other three keys holds one rule, and all three share a single rule adapter. fromJson records the
 * keys it saw in a bit mask. It then calls the constructor directly or uses a cached reflective
 * constructor that defaults the rest. toJson writes the keys back in the same order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RuleListRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RuleListRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values", "other", "empty", "fallback")

    /**
     * Built from the parameterized type Map<String, RuleRestModel>, so each member of the "values"
     * object is read as a rule under its JSON name.
     */
    private val nullableMapOfStringRuleRestModelAdapter:
            JsonAdapter<Map<String, RuleRestModel>?> =
            moshi.adapter<Map<String, RuleRestModel>?>(Types.newParameterizedType(Map::class.java,
            String::class.java, RuleRestModel::class.java), emptySet(), "values")

    /**
     * One adapter serves "other", "empty" and "fallback", since all three have the RuleRestModel
     * type.
     */
    private val nullableRuleRestModelAdapter: JsonAdapter<RuleRestModel?> =
            moshi.adapter<RuleRestModel?>(RuleRestModel::class.java, emptySet(), "other")

    @Volatile
    private var constructorRef: Constructor<RuleListRestModel>? = null

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RuleListRestModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): RuleListRestModel {
        var values: Map<String, RuleRestModel>? = null
        var other: RuleRestModel? = null
        var empty: RuleRestModel? = null
        var fallback: RuleRestModel? = null
        // All bits start set. Keys values, other, empty and fallback clear bits 1, 2, 4 and 8
        // respectively.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "values" key replaces the earlier map rather than merging with
                    // it. Its bit stays cleared.
                    values = nullableMapOfStringRuleRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    other = nullableRuleRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    empty = nullableRuleRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    fallback = nullableRuleRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"values":{},"fallback":{}} clears bits 1 and 8, leaving 0xfffffff6, so
        // other and empty take their null defaults through the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RuleListRestModel(
                values = values,
                other = other,
                empty = empty,
                fallback = fallback
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    RuleListRestModel::class.java.getDeclaredConstructor(Map::class.java,
                    RuleRestModel::class.java, RuleRestModel::class.java, RuleRestModel::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stored only after a successful lookup. Map::class.java is the erased
                        // parameter type that the constructor declares.
                        this.constructorRef = it
                    }
            // mask0 tells the constructor which parameters to default. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                values,
                other,
                empty,
                fallback,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: RuleListRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("values")
        // A non-null map is written as a nested object of rules. A null map is subject to the
        // writer's null handling.
        nullableMapOfStringRuleRestModelAdapter.toJson(writer, value_.values)
        writer.name("other")
        nullableRuleRestModelAdapter.toJson(writer, value_.other)
        writer.name("empty")
        nullableRuleRestModelAdapter.toJson(writer, value_.empty)
        writer.name("fallback")
        nullableRuleRestModelAdapter.toJson(writer, value_.fallback)
        writer.endObject()
    }
}
