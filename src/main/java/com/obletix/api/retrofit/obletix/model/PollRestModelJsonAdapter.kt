/*
 * Reads and writes PollRestModel as a JSON object whose nine keys match the property names,
 * passing each value to a nullable adapter taken from Moshi. fromJson keeps one variable per
 * property plus a bit mask of which keys appeared. If all nine keys appeared it calls the
 * constructor directly. Otherwise it calls a reflectively found constructor that takes the mask
 * and fills in defaults for missing keys. toJson writes every key in the same fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollRestModel>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "created_at", "high_priority", "name", "summary", "image_url", "question", "submission",
            "chart")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * One adapter serves all four String properties: created_at, name, summary and image_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "created_at")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "high_priority")

    private val nullableQuestionRestModelAdapter: JsonAdapter<QuestionRestModel?> =
            moshi.adapter(QuestionRestModel::class.java, emptySet(), "question")

    private val nullablePollSubmissionRestModelAdapter: JsonAdapter<PollSubmissionRestModel?> =
            moshi.adapter(PollSubmissionRestModel::class.java, emptySet(), "submission")

    private val nullableMediaImageRestModelAdapter: JsonAdapter<MediaImageRestModel?> =
            moshi.adapter(MediaImageRestModel::class.java, emptySet(), "chart")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PollRestModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PollRestModel)"

    override fun fromJson(reader: JsonReader): PollRestModel {
        var id: Long? = null
        var created_at: String? = null
        var high_priority: Boolean? = null
        var name: String? = null
        var summary: String? = null
        var image_url: String? = null
        var question: QuestionRestModel? = null
        var submission: PollSubmissionRestModel? = null
        var chart: MediaImageRestModel? = null
        // Bit n stands for the property at options index n; a set bit means that key has not been
        // read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys land in the -1 branch and are skipped together with their values; a key
            // that repeats overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    created_at = nullableStringAdapter.fromJson(reader)
                    // Each branch clears only its own bit, here bit 1; a JSON null still counts as
                    // present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    high_priority = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    image_url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    question = nullableQuestionRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    submission =
                        nullablePollSubmissionRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    chart = nullableMediaImageRestModelAdapter.fromJson(reader)
                    // Bit 8 is the last of the nine property bits.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After all nine keys are read, bits 0 to 8 are clear and every higher bit is still set.
        // That gives exactly 0xfffffe00, so the plain constructor needs no defaults.
        return if (mask0 == 0xfffffe00.toInt()) {
            PollRestModel(
                id = id,
                created_at = created_at,
                high_priority = high_priority,
                name = name,
                summary = summary,
                image_url = image_url,
                question = question,
                submission = submission,
                chart = chart
            )
        } else {
            // Example: JSON with only "id" and "name" clears bits 0 and 3, leaving 0xfffffff6.
            // Bits 1, 2 and 4 to 8 stay set, so those seven properties take their defaults.
            val localConstructor: Constructor<PollRestModel> = this.constructorRef ?:
                    PollRestModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                            String::class.java, Boolean::class.javaObjectType, String::class.java,
                            String::class.java, String::class.java, QuestionRestModel::class.java,
                            PollSubmissionRestModel::class.java, MediaImageRestModel::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
		.also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter; values for parameters with set bits are ignored.
            localConstructor.newInstance(
                id,
                created_at,
                high_priority,
                name,
                summary,
                image_url,
                question,
                submission,
                chart,
                mask0,
                null
            )
        }
    }

    /**
     * Null models are refused here; nullSafe() wraps the adapter when null must be written.
     */
    override fun toJson(writer: JsonWriter, value_: PollRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties go to their adapters like any other value, and the writer's
        // serializeNulls setting decides whether they appear.
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.created_at)
        writer.name("high_priority")
        nullableBooleanAdapter.toJson(writer, value_.high_priority)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("question")
        nullableQuestionRestModelAdapter.toJson(writer, value_.question)
        writer.name("submission")
        nullablePollSubmissionRestModelAdapter.toJson(writer, value_.submission)
        writer.name("chart")
        nullableMediaImageRestModelAdapter.toJson(writer, value_.chart)
        writer.endObject()
    }
}
