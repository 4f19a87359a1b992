/*
 * Converts SurveyConfigurationRestModel to and from a JSON object with two nullable boolean keys.
 * fromJson reads each known key with one shared Boolean adapter and clears a mask bit per key.
 * When both keys were seen, it builds the model directly. Otherwise it uses the reflective
 * defaults constructor cached in constructorRef. toJson writes both keys in the same order.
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
public class SurveyConfigurationRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyConfigurationRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("allow_library_images",
            "allow_library_videos")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allow_library_images")

    /**
     * The capacity 50 is 21 + 28 + 1 characters, split over two append calls.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("SurveyConfigurationRestModel")
            append(')') }

    public override fun fromJson(reader: JsonReader): SurveyConfigurationRestModel {
        var allow_library_images: Boolean? = null
        var allow_library_videos: Boolean? = null

        // Only bits 0 and 1 matter here, one for each key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    allow_library_images = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    allow_library_videos = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives 0xfffffffc. The defaults matter here: {"allow_library_images":
        // null} leaves 0xfffffffd, so images stays null while videos gets its default of false. An
        // empty object yields false for both flags.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SurveyConfigurationRestModel(
                allow_library_images,
                allow_library_videos
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SurveyConfigurationRestModel> =
                this.constructorRef ?:
                    SurveyConfigurationRestModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are both values, then the mask, then null for the marker parameter.
            return localConstructor.newInstance(
                allow_library_images,
                allow_library_videos,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<SurveyConfigurationRestModel>? = null

    /**
     * If the writer skips nulls, a null flag is left out of the output and reads back as false.
     */
    public override fun toJson(writer: JsonWriter, value_: SurveyConfigurationRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_library_images")
        nullableBooleanAdapter.toJson(writer, value_.allow_library_images)
        writer.name("allow_library_videos")
        nullableBooleanAdapter.toJson(writer, value_.allow_library_videos)
        writer.endObject()
    }
}
