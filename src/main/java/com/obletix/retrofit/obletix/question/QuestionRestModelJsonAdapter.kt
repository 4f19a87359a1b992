/*
 * Converts QuestionRestModel to and from JSON with Moshi, delegating each value to an adapter
 * obtained once from the Moshi instance at construction. fromJson reads keys in any order and
 * skips unknown ones. It records in a bit mask which of the sixteen optional properties appeared.
 * If all of them appeared it calls the primary constructor; otherwise it calls the Kotlin
 * default-argument constructor through cached reflection, so absent keys get their declared
 * defaults. toJson writes all seventeen keys in declaration order.
 */
package com.obletix.retrofit.obletix.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obletix.api.retrofit.obletix.model.QuestionConfigRestModel
import com.obletix.api.retrofit.obletix.model.ResponseConfigRestModel
import com.obletix.api.retrofit.obletix.model.ResponseRestModel
import com.obletix.api.retrofit.obletix.model.RuleListRestModel
import java.lang.reflect.Constructor

class QuestionRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionRestModel>() {
  /**
   * selectName returns a key's index in this list, and that index picks the when branch in
   * fromJson and the mask bit it clears; the list order matches the constructor's parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at",
      "order", "hint", "question", "question_type", "question_config", "response_type",
      "response_config", "required", "allow_other", "other_label", "allowed_responses",
      "force_validation", "rules", "image_quality", "video_quality")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One adapter serves all eight String properties; likewise nullableBooleanAdapter serves
   * required, allow_other and force_validation.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "created_at")

  /**
   * javaObjectType (the boxed Integer) lets a JSON null be held, whereas id uses a non-null Long
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "order")

  private val nullableQuestionConfigRestModelAdapter: JsonAdapter<QuestionConfigRestModel?> =
      moshi.adapter(QuestionConfigRestModel::class.java, emptySet(), "question_config")

  private val nullableResponseConfigRestModelAdapter: JsonAdapter<ResponseConfigRestModel?> =
      moshi.adapter(ResponseConfigRestModel::class.java, emptySet(), "response_config")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "required")

  private val nullableListOfResponseRestModelAdapter: JsonAdapter<List<ResponseRestModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResponseRestModel::class.java),
      emptySet(), "allowed_responses")

  private val nullableRuleListRestModelAdapter: JsonAdapter<RuleListRestModel?> =
      moshi.adapter(RuleListRestModel::class.java, emptySet(), "rules")

  @Volatile
  private var constructorRef: Constructor<QuestionRestModel>? = null

  /**
   * Capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name and 1
   * for ')'.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("QuestionRestModel").append(')')
  }

  override fun fromJson(reader: JsonReader): QuestionRestModel {
    // Mask for the default-argument constructor: -1 sets every bit, meaning use the default, and
    // each optional key read clears its bit. Bit 0, for id, is never cleared since id has no
    // default.
    var i = -1
    var id: Long? = null

    var created_at: String? = null
    var order: Int? = null

    var hint: String? = null
    var question: String? = null

    var question_type: String? = null
    var question_config: QuestionConfigRestModel? = null

    var response_type: String? = null
    var response_config: ResponseConfigRestModel? = null

    var required: Boolean? = null
    var allow_other: Boolean? = null

    var other_label: String? = null
    var allowed_responses: List<ResponseRestModel>? = null

    var force_validation: Boolean? = null
    var rules: RuleListRestModel? = null

    var image_quality: String? = null
    var video_quality: String? = null

    reader.beginObject()
    // A repeated key is read again and its later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Index -1 means a key not in options; both its name and its value are skipped, so
          // unknown fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for id fails here with unexpectedNull, while an absent id fails
          // later with missingProperty.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        }
        1 -> {
          // The bit is cleared even when the value is JSON null; since every default is null, an
          // explicit null and a missing key both end up as null.
          created_at = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 1).inv()
        }
        2 -> {
          order = nullableIntAdapter.fromJson(reader)
          i = i and (1 shl 2).inv()
        }
        3 -> {
          hint = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 3).inv()
        }
        4 -> {
          question = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 4).inv()
        }
        5 -> {
          question_type = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 5).inv()
        }
        6 -> {
          question_config = nullableQuestionConfigRestModelAdapter.fromJson(reader)
          i = i and (1 shl 6).inv()
        }
        7 -> {
          response_type = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 7).inv()
        }
        8 -> {
          response_config = nullableResponseConfigRestModelAdapter.fromJson(reader)
          i = i and (1 shl 8).inv()
        }
        9 -> {
          required = nullableBooleanAdapter.fromJson(reader)
          i = i and (1 shl 9).inv()
        }
        10 -> {
          allow_other = nullableBooleanAdapter.fromJson(reader)
          i = i and (1 shl 10).inv()
        }
        11 -> {
          other_label = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 11).inv()
        }
        12 -> {
          allowed_responses = nullableListOfResponseRestModelAdapter.fromJson(reader)
          i = i and (1 shl 12).inv()
        }
        13 -> {
          force_validation = nullableBooleanAdapter.fromJson(reader)
          i = i and (1 shl 13).inv()
        }
        14 -> {
          rules = nullableRuleListRestModelAdapter.fromJson(reader)
          i = i and (1 shl 14).inv()
        }
        15 -> {
          image_quality = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 15).inv()
        }
        16 -> {
          video_quality = nullableStringAdapter.fromJson(reader)
          i = i and (1 shl 16).inv()
        }
      }
    }
    reader.endObject()
    // Bits 1..16 all cleared: every optional field was read, so the primary constructor is used
    return if (i == -131071) {
      // Example: an object carrying all seventeen keys leaves i as -1 with bits 1 to 16 cleared,
      // which is -131071 (~0x1FFFE), so no defaults are needed and no reflection happens.
      QuestionRestModel(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          created_at = created_at,
          order = order,
          hint = hint,
          question = question,
          question_type = question_type,
          question_config = question_config,
          response_type = response_type,
          response_config = response_config,
          required = required,
          allow_other = allow_other,
          other_label = other_label,
          allowed_responses = allowed_responses,
          force_validation = force_validation,
          rules = rules,
          image_quality = image_quality,
          video_quality = video_quality
      )
    } else {
      // The parameter types list the seventeen properties in declaration order, then the Int mask
      // and the marker type. Adding, removing or reordering a property in QuestionRestModel
      // requires changing this list, the options, the bit numbers and the -131071 check together.
      val localConstructor: Constructor<QuestionRestModel> = this.constructorRef ?:
      QuestionRestModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          QuestionConfigRestModel::class.java, String::class.java, ResponseConfigRestModel::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, List::class.java,
          Boolean::class.javaObjectType, RuleListRestModel::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: {"id":5,"hint":"x"} clears only bit 3, giving i = -9. That mask is passed after
      // the values so every other optional property takes its default, and null fills the marker
      // argument.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          created_at,
          order,
          hint,
          question,
          question_type,
          question_config,
          response_type,
          response_config,
          required,
          allow_other,
          other_label,
          allowed_responses,
          force_validation,
          rules,
          image_quality,
          video_quality,
          i,
          null
      )
    }
  }

  /**
   * Writes every key, including those whose value is null; whether those nulls reach the output
   * depends on the writer's serializeNulls setting, which Moshi's JsonWriter applies.
   */
  override fun toJson(writer: JsonWriter, value_: QuestionRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id goes through the non-null Long adapter, so it is always written as a number.
    longAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.name("hint")
    nullableStringAdapter.toJson(writer, value_.hint)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("question_type")
    nullableStringAdapter.toJson(writer, value_.question_type)
    writer.name("question_config")
    nullableQuestionConfigRestModelAdapter.toJson(writer, value_.question_config)
    writer.name("response_type")
    nullableStringAdapter.toJson(writer, value_.response_type)
    writer.name("response_config")
    nullableResponseConfigRestModelAdapter.toJson(writer, value_.response_config)
    writer.name("required")
    nullableBooleanAdapter.toJson(writer, value_.required)
    writer.name("allow_other")
    nullableBooleanAdapter.toJson(writer, value_.allow_other)
    writer.name("other_label")
    nullableStringAdapter.toJson(writer, value_.other_label)
    writer.name("allowed_responses")
    nullableListOfResponseRestModelAdapter.toJson(writer, value_.allowed_responses)
    writer.name("force_validation")
    nullableBooleanAdapter.toJson(writer, value_.force_validation)
    writer.name("rules")
    nullableRuleListRestModelAdapter.toJson(writer, value_.rules)
    writer.name("image_quality")
    nullableStringAdapter.toJson(writer, value_.image_quality)
    writer.name("video_quality")
    nullableStringAdapter.toJson(writer, value_.video_quality)
    writer.endObject()
  }
}
