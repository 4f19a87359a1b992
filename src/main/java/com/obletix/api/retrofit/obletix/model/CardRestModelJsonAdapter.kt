/*
 * Converts CardRestModel to and from JSON with Moshi. fromJson reads each key, matches it against
 * options, and hands the value to the nested adapter for that field's type. Each key it reads
 * clears one bit of mask0, and unknown keys are skipped. If all five keys were present, the plain
 * constructor is called. Otherwise the Kotlin default-argument constructor is looked up once,
 * cached in constructorRef and given mask0. toJson writes the five keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardRestModel>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, and the when branches in
     * fromJson depend on those indexes, so reordering one without the other puts values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "type",
        "project",
        "poll",
        "post"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")
    private val nullableSurveyRestModelAdapter: JsonAdapter<SurveyRestModel?> = moshi.adapter(SurveyRestModel::class.java, emptySet(), "project")
    private val nullablePollRestModelAdapter: JsonAdapter<PollRestModel?> = moshi.adapter(PollRestModel::class.java, emptySet(), "poll")
    private val nullablePostRestModelAdapter: JsonAdapter<PostRestModel?> = moshi.adapter(PostRestModel::class.java, emptySet(), "post")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; threads racing on
     * the first partial object may each look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardRestModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardRestModel)"
    }

    override fun fromJson(reader: JsonReader): CardRestModel {
        var uid: String? = null
        var type: String? = null
        var project: SurveyRestModel? = null
        var poll: PollRestModel? = null
        var post: PostRestModel? = null
        // Starts with every bit set; reading the n-th key in options clears bit n, so a bit still
        // set afterwards marks a parameter that was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    project = nullableSurveyRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    poll = nullablePollRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    post = nullablePostRestModelAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared, so every key appeared. For {"uid":"a","poll":{}} the
        // mask ends at -10, with bits 1, 2 and 4 still set, so the reflective branch defaults
        // type, project and post.
        if (mask0 == -32) {
            return CardRestModel(
                uid = uid,
                type = type,
                project = project,
                poll = poll,
                post = post
            )
        } else {
            // The arguments are the five values, then the mask, in which each set bit makes that
            // parameter take its default, then a marker passed as null.
            val localConstructor: Constructor<CardRestModel> = this.constructorRef ?:
                CardRestModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    SurveyRestModel::class.java,
                    PollRestModel::class.java,
                    PostRestModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                uid,
                type,
                project,
                poll,
                post,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key even when its value is null, and whether such a key is kept depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CardRestModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("project")
        nullableSurveyRestModelAdapter.toJson(writer, value_.project)
        writer.name("poll")
        nullablePollRestModelAdapter.toJson(writer, value_.poll)
        writer.name("post")
        nullablePostRestModelAdapter.toJson(writer, value_.post)
        writer.endObject()
    }
}
