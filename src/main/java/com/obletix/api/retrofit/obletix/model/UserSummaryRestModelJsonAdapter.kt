/*
 * Reads and writes UserSummaryRestModel as a JSON object with six nullable String keys. fromJson
 * matches each key against the options table, reads it with one shared String adapter and clears a
 * mask bit for it; unknown keys are skipped. When all six keys are present, the constructor is
 * called directly. Otherwise the mask goes to a cached reflective default-arguments constructor.
 * toJson writes the six keys back in the same order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSummaryRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserSummaryRestModel>() {
    /**
     * The index order here fixes both the when branch and the mask bit: "project_earnings" is 0
     * and "num_complete_tasks" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "project_earnings",
        "payout_currency",
        "payout_currency_symbol",
        "num_total_tasks",
        "num_paid_tasks",
        "num_complete_tasks"
    )


    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
        emptySet(), "project_earnings")

    @Volatile
    private var constructorRef: Constructor<UserSummaryRestModel>? = null

    /**
     * Capacity 42 equals the length of "GeneratedJsonAdapter(UserSummaryRestModel)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserSummaryRestModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserSummaryRestModel {
        // With all bits set, every property starts as "use the default" until its key is read.
        var _mask0 = -1
        reader.beginObject()
        var project_earnings: String? = null
        var payout_currency: String? = null
        var payout_currency_symbol: String? = null
        var num_total_tasks: String? = null
        var num_paid_tasks: String? = null
        var num_complete_tasks: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    project_earnings = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    payout_currency = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    payout_currency_symbol = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    num_total_tasks = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    num_paid_tasks = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    num_complete_tasks = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with bits 0 to 5 cleared, meaning all six keys appeared. Every default
        // here is null, so an absent key yields null on either path.
        if (_mask0 == 0xffffffc0.toInt()) {
            return UserSummaryRestModel(
                project_earnings = project_earnings,
                payout_currency = payout_currency,
                payout_currency_symbol = payout_currency_symbol,
                num_total_tasks = num_total_tasks,
                num_paid_tasks = num_paid_tasks,
                num_complete_tasks = num_complete_tasks
            )
        } else {
            // Example: a body with only "payout_currency" and "num_paid_tasks" clears bits 1 and
            // 4, giving 0xffffffed. Bits 0, 2, 3 and 5 stay set, so those four properties take
            // their null defaults.
            val localConstructor: Constructor<UserSummaryRestModel> =
                this.constructorRef ?:
                        UserSummaryRestModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Passes the six values in parameter order, then the mask, then null for the marker
            // parameter.
            return localConstructor.newInstance(
                project_earnings,
                payout_currency,
                payout_currency_symbol,
                num_total_tasks,
                num_paid_tasks,
                num_complete_tasks,
                _mask0,
                null
            )
        }
    }

    /**
     * Emits every key even when its value is null; the writer's serializeNulls setting decides
     * whether those entries are kept.
     */
    override fun toJson(writer: JsonWriter, `value_`: UserSummaryRestModel?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project_earnings")
        nullableStringAdapter.toJson(writer, `value_`.project_earnings)
        writer.name("payout_currency")
        nullableStringAdapter.toJson(writer, `value_`.payout_currency)
        writer.name("payout_currency_symbol")
        nullableStringAdapter.toJson(writer, `value_`.payout_currency_symbol)
        writer.name("num_total_tasks")
        nullableStringAdapter.toJson(writer, `value_`.num_total_tasks)
        writer.name("num_paid_tasks")
        nullableStringAdapter.toJson(writer, `value_`.num_paid_tasks)
        writer.name("num_complete_tasks")
        nullableStringAdapter.toJson(writer, `value_`.num_complete_tasks)
        writer.endObject()
    }
}
