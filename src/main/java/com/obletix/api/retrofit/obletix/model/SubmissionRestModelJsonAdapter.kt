/*
 * Reads and writes SubmissionRestModel as a JSON object with the keys id, status, date,
 * reject_reason and location. fromJson reads each known key through a shared Moshi adapter and
 * clears one mask bit per key. The location value is handed to the adapter Moshi supplies for
 * SurveyLocationRestModel, so a nested object follows that adapter's rules. The mask then picks
 * either the direct constructor or the reflective defaults constructor cached in constructorRef,
 * and toJson emits the five keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EmptyRange",
    "LocalVariableName",
    "RedundantExplicitType",
    "RedundantRequireNotNullCall",
    "UnnecessaryOptInAnnotation"
)
public class SubmissionRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmissionRestModel>() {
    /**
     * selectName returns these positions, from 0 for id to 4 for location, and the when branches
     * rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status",
            "date", "reject_reason", "location")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    private val nullableSurveyLocationRestModelAdapter: JsonAdapter<SurveyLocationRestModel?> =
        moshi.adapter(SurveyLocationRestModel::class.java, emptySet(), "location")

    /**
     * 41 = 21 + 19 + 1, the length of GeneratedJsonAdapter(SubmissionRestModel).
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SubmissionRestModel").append(')') }

    public override fun fromJson(reader: JsonReader): SubmissionRestModel {
        var id: Long? = null
        var status: String? = null
        var date: String? = null
        var reject_reason: String? = null
        var location: SurveyLocationRestModel? = null

        // Bit n stays set until key n is read, even when its value is null. Unknown keys are
        // skipped and leave the mask unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    reject_reason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    location = nullableSurveyLocationRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the five low bits gives 0xffffffe0. Every declared default here is null, so the
        // defaults constructor yields the same values an absent key leaves in the locals. For
        // example, a body with only status gives 0xfffffffd and builds a model with null for the
        // four other fields.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SubmissionRestModel(
                id,
                status,
                date,
                reject_reason,
                location
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SubmissionRestModel> =
                this.constructorRef ?:
                    SubmissionRestModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    SurveyLocationRestModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the five values, then the mask, then null for the marker
            // parameter. The reflective lookup is reused after the first call.
            return localConstructor.newInstance(
                id,
                status,
                date,
                reject_reason,
                location,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile, so the cached constructor one thread stores is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<SubmissionRestModel>? = null

    /**
     * A null model throws instead of writing JSON null. A non-null location is written as a nested
     * object by its own adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: SubmissionRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("reject_reason")
        nullableStringAdapter.toJson(writer, value_.reject_reason)
        writer.name("location")
        nullableSurveyLocationRestModelAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
