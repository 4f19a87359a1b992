/*
 * Maps the post JSON object with six keys (id, high_priority, name, content_type, content_text,
 * content_image) to PostRestModel and back. Scalars use shared nullable Long, Boolean and String
 * adapters, and the nested image is read and written by the PostImageRestModel adapter obtained
 * from the same Moshi instance. fromJson tracks seen keys in a six-bit mask that decides between
 * the direct constructor and a cached defaults constructor. toJson emits every key in declaration
 * order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON model adapter for [PostRestModel]
 *
 */
public class PostRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostRestModel>() {
  /**
   * Option indexes 0 to 5 must match the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "high_priority", "name",
      "content_type", "content_text", "content_image")

  /**
   * The boxed Long type lets a JSON null read back as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "high_priority")

  /**
   * Shared by name, content_type and content_text.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "name")

  private val nullablePostImageRestModelAdapter: JsonAdapter<PostImageRestModel?> =
      moshi.adapter<PostImageRestModel?>(PostImageRestModel::class.java, emptySet(),
      "content_image")

  @Volatile
  private var constructorRef: Constructor<PostRestModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"PostRestModel"})"

  override fun fromJson(reader: JsonReader): PostRestModel {
    var id: Long? = null
    var high_priority: Boolean? = null
    var name: String? = null
    var content_type: String? = null
    var content_text: String? = null
    var content_image: PostImageRestModel? = null
    // Bit n is cleared when option n is read, so after a complete object only the low six bits are
    // zero.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          high_priority = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          content_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          content_text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          content_image = nullablePostImageRestModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means all six keys were present. A body holding only id and name clears bits 0
    // and 2, leaving 0xfffffffa. The else branch then passes that mask so the other four
    // properties get their declared defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      PostRestModel(
          id = id,
          high_priority = high_priority,
          name = name,
          content_type = content_type,
          content_text = content_text,
          content_image = content_image
      )
    } else {
      // The lookup lists the six property types, then the Int mask and the marker class; a
      // mismatch with the model's parameters makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<PostRestModel> = this.constructorRef ?:
          PostRestModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          PostImageRestModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          high_priority,
          name,
          content_type,
          content_text,
          content_image,
          mask0,
          null
      )
    }
  }

  /**
   * Writes each property even when it is null; whether a null actually appears in the output is up
   * to the writer's null setting.
   */
  override fun toJson(writer: JsonWriter, value_: PostRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("high_priority")
    nullableBooleanAdapter.toJson(writer, value_.high_priority)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("content_type")
    nullableStringAdapter.toJson(writer, value_.content_type)
    writer.name("content_text")
    nullableStringAdapter.toJson(writer, value_.content_text)
    writer.name("content_image")
    nullablePostImageRestModelAdapter.toJson(writer, value_.content_image)
    writer.endObject()
  }
}
