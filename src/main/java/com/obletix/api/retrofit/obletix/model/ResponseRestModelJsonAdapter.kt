/*
 * Reads and writes ResponseRestModel as a JSON object with optional "label" and "value" string
 * keys. fromJson matches each key against a fixed option list and records the keys it sees in a
 * bit mask. If both keys appeared it calls the plain constructor; otherwise it calls a cached
 * reflective constructor that fills defaults for the missing ones. toJson emits both keys in a
 * fixed order. One string adapter, taken from the Moshi instance at construction, handles both
 * values.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseRestModel>() {
    /**
     * The order sets the indices selectName returns: label is 0 and value is 1, which pick mask
     * bits 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "label")

    /**
     * Filled on the first object that lacks a key, then reused. Volatile so a reference stored by
     * one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ResponseRestModel>? = null

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ResponseRestModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): ResponseRestModel {
        var label: String? = null
        var value: String? = null
        // Every bit starts set. Reading a key clears its bit, so a bit still set at the end marks
        // a parameter that needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unrecognised keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives 0xfffffffc. With only "label" present the mask stays
        // 0xfffffffe, and bit 1 tells the constructor to default value. A key sent as JSON null
        // still clears its bit.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResponseRestModel(
                label = label,
                value = value
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    ResponseRestModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                label,
                value,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ResponseRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        // A null label goes through the writer's null handling, so whether the key appears depends
        // on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.`value`)
        writer.endObject()
    }
}
