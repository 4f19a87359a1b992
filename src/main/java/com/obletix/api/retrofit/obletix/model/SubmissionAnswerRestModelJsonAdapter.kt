/*
 * Converts SubmissionAnswerRestModel to and from a JSON object with eight snake_case keys, all
 * nullable. fromJson matches each key against options and reads its value with one of three shared
 * Moshi adapters. For each key it reads, it clears one bit in an Int mask. The mask then decides
 * between the plain constructor and the Kotlin defaults constructor, which is looked up by
 * reflection once and kept in constructorRef. toJson writes the same eight keys in the same order,
 * and constructorRef is the only mutable state an instance holds.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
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
public class SubmissionAnswerRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmissionAnswerRestModel>() {
    /**
     * The position of each key here is the index selectName returns, so 0 is submission and 7 is
     * response_multiple. The when branches and their mask bits below must stay in step with this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("submission", "question_id",
            "answered_at_local", "response_content_type", "response_text", "response_video",
            "response_image", "response_multiple")

    /**
     * One adapter serves both submission and question_id, and nullableStringAdapter serves all
     * five String fields. The string argument only labels the adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "submission")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "answered_at_local")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "response_multiple")

    /**
     * The capacity 47 is the exact length of GeneratedJsonAdapter(SubmissionAnswerRestModel): 21 +
     * 25 + 1 characters.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("SubmissionAnswerRestModel").append(')') }

    public override fun fromJson(reader: JsonReader): SubmissionAnswerRestModel {
        var submission: Long? = null
        var question_id: Long? = null
        var answered_at_local: String? = null
        var response_content_type: String? = null
        var response_text: String? = null
        var response_video: String? = null
        var response_image: String? = null
        var response_multiple: List<String>? = null

        // All 32 bits start set, and reading key n clears bit n, so a bit still set marks a key
        // that never appeared. An explicit JSON null still clears its bit, which keeps null apart
        // from absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one and the same bit is
            // cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    submission = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    question_id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    answered_at_local = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    response_content_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    response_text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    response_video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    response_image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    response_multiple = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low eight bits belong to parameters, so 0xffffff00 means every key was present.
        // For example, a body with only submission and question_id leaves 0xfffffffc, and the else
        // branch lets the defaults constructor supply the other six values.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SubmissionAnswerRestModel(
                submission,
                question_id,
                answered_at_local,
                response_content_type,
                response_text,
                response_video,
                response_image,
                response_multiple
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SubmissionAnswerRestModel> =
                this.constructorRef ?:
                    SubmissionAnswerRestModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the eight values, then the mask whose set bits select declared
            // defaults, then null for the marker parameter. Two threads may both find
            // constructorRef empty, which only repeats the lookup.
            return localConstructor.newInstance(
                submission,
                question_id,
                answered_at_local,
                response_content_type,
                response_text,
                response_video,
                response_image,
                response_multiple,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others without locking.
     */
    @Volatile
    private var constructorRef: Constructor<SubmissionAnswerRestModel>? = null

    /**
     * Every property is written, including nulls. Whether a null member actually appears depends
     * on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: SubmissionAnswerRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("submission")
        nullableLongAdapter.toJson(writer, value_.submission)
        writer.name("question_id")
        nullableLongAdapter.toJson(writer, value_.question_id)
        writer.name("answered_at_local")
        nullableStringAdapter.toJson(writer, value_.answered_at_local)
        writer.name("response_content_type")
        nullableStringAdapter.toJson(writer, value_.response_content_type)
        writer.name("response_text")
        nullableStringAdapter.toJson(writer, value_.response_text)
        writer.name("response_video")
        nullableStringAdapter.toJson(writer, value_.response_video)
        writer.name("response_image")
        nullableStringAdapter.toJson(writer, value_.response_image)
        writer.name("response_multiple")
        nullableListOfStringAdapter.toJson(writer, value_.response_multiple)
        writer.endObject()
    }
}
