/*
 * Converts PayoutRestModel to and from a JSON object keyed payout_value, payout_currency and
 * payout_currency_symbol. The value is read as a nullable Double, and both currency keys go
 * through one nullable String adapter. fromJson marks each key seen in a bitmask. If all three
 * were seen it calls the plain constructor; otherwise it passes the mask to a defaults constructor
 * found by reflection and cached. toJson writes the three keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayoutRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<PayoutRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payout_value", "payout_currency",
        "payout_currency_symbol")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "payout_value")

    /**
     * Serves both payout_currency and payout_currency_symbol.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "payout_currency")

    @Volatile
    private var constructorRef: Constructor<PayoutRestModel>? = null

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("PayoutRestModel").append(')')
        }

    override fun fromJson(reader: JsonReader): PayoutRestModel {
        var payoutValue: Double? = null
        var payoutCurrency: String? = null
        var payoutCurrencySymbol: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unlisted name, which is why that branch
            // calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    payoutValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    payoutCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    payoutCurrencySymbol = nullableStringAdapter.fromJson(reader)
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
        // For example, {"payout_value": 2.5, "payout_currency": "EUR"} clears bits 0 and 1 and
        // gives -4 instead of -8, so payout_currency_symbol takes its default through the
        // reflective path.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PayoutRestModel(
                payout_value = payoutValue,
                payout_currency = payoutCurrency,
                payout_currency_symbol = payoutCurrencySymbol
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PayoutRestModel> =
                this.constructorRef ?:
                    PayoutRestModel::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The arguments follow the lookup's parameter order: the three values, then the mask
            // as a primitive int, then null for the marker parameter.
            localConstructor.newInstance(
                payoutValue,
                payoutCurrency,
                payoutCurrencySymbol,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PayoutRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null field appears as null or is left out depends on the writer's
        // serializeNulls setting.
        writer.name("payout_value")
        nullableDoubleAdapter.toJson(writer, value_.payout_value)
        writer.name("payout_currency")
        nullableStringAdapter.toJson(writer, value_.payout_currency)
        writer.name("payout_currency_symbol")
        nullableStringAdapter.toJson(writer, value_.payout_currency_symbol)
        writer.endObject()
    }
}
