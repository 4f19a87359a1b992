/*
 * Converts PollChartRestModel to and from a JSON object with one "image" key, passing the nested
 * value to the MediaImageRestModel adapter from Moshi. fromJson notes in a bit mask whether
 * "image" arrived, then builds the model directly or through a reflectively found constructor that
 * applies the Kotlin default. toJson always writes the "image" name.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollChartRestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollChartRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val nullableMediaImageRestModelAdapter: JsonAdapter<MediaImageRestModel?> =
            moshi.adapter(MediaImageRestModel::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<PollChartRestModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PollChartRestModel)"

    override fun fromJson(reader: JsonReader): PollChartRestModel {
        var image: MediaImageRestModel? = null
        // Bit 0 stands for image; starting from -1 (every bit set) means nothing counts as present
        // yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = nullableMediaImageRestModelAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null; a repeated key just
                    // overwrites image.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only true when bit 0 was cleared, so the read value, null included, goes straight to the
        // constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            PollChartRestModel(
                image = image
            )
        } else {
            // Looked up once and then cached; the Int argument is the mask, whose set bit 0 makes
            // the constructor use the default for image.
            val localConstructor: Constructor<PollChartRestModel> = this.constructorRef ?:
                    PollChartRestModel::class.java.getDeclaredConstructor(
                        MediaImageRestModel::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                image,
                mask0,
                null
            )
        }
    }

    /**
     * Whether a null image appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PollChartRestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        nullableMediaImageRestModelAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
