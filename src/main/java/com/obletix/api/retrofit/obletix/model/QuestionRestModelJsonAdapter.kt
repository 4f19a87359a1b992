/*
 * Converts QuestionRestModel to and from JSON with Moshi. Each property maps to an entry in a
 * fixed name table, and fromJson tracks which entries it has seen in a bit mask. When every
 * property is present, it calls the normal constructor. Otherwise it calls the Kotlin
 * default-argument constructor through reflection, which it looks up once and caches. toJson
 * writes the same names in the same order through the shared per-type adapters.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionRestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionRestModel>() {
  /**
   * The index of each name here is the branch number in fromJson and the mask bit that branch
   * clears: index i clears bit i. Reordering, adding or removing a name means updating the when
   * branches, the bit constants, the all-present mask and the constructor parameter list together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "order", "hint", "question", "question_type", "question_config", "response_type",
      "response_config", "required", "allow_other", "other_label", "allowed_responses",
      "force_validation", "rules", "is_gallery_photo_enabled", "is_gallery_video_enabled")

  /**
   * Adapters are looked up once, when the adapter is built. Each type gets one adapter shared by
   * all properties of that type, so the string adapter also serves question, question_type,
   * response_type and other_label.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hint")

  private val nullableQuestionConfigRestModelAdapter:
      JsonAdapter<QuestionConfigRestModel?> = moshi.adapter(QuestionConfigRestModel::class.java,
      emptySet(), "question_config")

  private val nullableResponseConfigRestModelAdapter:
      JsonAdapter<ResponseConfigRestModel?> = moshi.adapter(ResponseConfigRestModel::class.java,
      emptySet(), "response_config")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "required")

  /**
   * A parameterized List type keeps the ResponseRestModel element type, which List::class.java
   * alone would erase.
   */
  private val nullableListOfResponseRestModelAdapter:
      JsonAdapter<List<ResponseRestModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ResponseRestModel::class.java), emptySet(), "allowed_responses")

  private val nullableRuleListRestModelAdapter: JsonAdapter<RuleListRestModel?> =
      moshi.adapter(RuleListRestModel::class.java, emptySet(), "rules")

  /**
   * Caches the reflective default-argument constructor after the first lookup. If two threads
   * race, both look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionRestModel>? = null

  /**
   * The capacity 39 is the exact length of "GeneratedJsonAdapter(QuestionRestModel)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("QuestionRestModel").append(')') }

  /**
   * Reads one JSON object; properties absent from the JSON keep their defaults. A JSON null still
   * counts as present, and a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): QuestionRestModel {
    var id: Long? = null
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
    var is_gallery_photo_enabled: Boolean? = null
    var is_gallery_video_enabled: Boolean? = null
    // All bits start set, and each property read clears its own bit. For {"id":5,"question":"x"},
    // bits 0 and 3 clear, giving 0xfffffff6. The set bits tell the default-argument constructor
    // which parameters take their defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          order = nullableIntAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          hint = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffffb).toInt()
        }
        3 -> {
          question = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffff7).toInt()
        }
        4 -> {
          question_type = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffef).toInt()
        }
        5 -> {
          question_config = nullableQuestionConfigRestModelAdapter.fromJson(reader)
          mask = mask and (0xffffffdf).toInt()
        }
        6 -> {
          response_type = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffbf).toInt()
        }
        7 -> {
          response_config = nullableResponseConfigRestModelAdapter.fromJson(reader)
          mask = mask and (0xffffff7f).toInt()
        }
        8 -> {
          required = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xfffffeff).toInt()
        }
        9 -> {
          allow_other = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xfffffdff).toInt()
        }
        10 -> {
          other_label = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xfffffbff).toInt()
        }
        11 -> {
          allowed_responses = nullableListOfResponseRestModelAdapter.fromJson(reader)
          mask = mask and (0xfffff7ff).toInt()
        }
        12 -> {
          force_validation = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xffffefff).toInt()
        }
        13 -> {
          rules = nullableRuleListRestModelAdapter.fromJson(reader)
          mask = mask and (0xffffdfff).toInt()
        }
        14 -> {
          is_gallery_photo_enabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xffffbfff).toInt()
        }
        15 -> {
          is_gallery_video_enabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xffff7fff).toInt()
        }
        -1 -> {
          // A name not in the table is skipped together with its value, so extra fields from the
          // server are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The 16 low bits are all clear only when all 16 properties were read, so the constructor can
    // be called directly, with no reflection.
    if (mask == 0xffff0000.toInt()) {
      return QuestionRestModel(
          id = id,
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
          is_gallery_photo_enabled = is_gallery_photo_enabled,
          is_gallery_video_enabled = is_gallery_video_enabled
      )
    } else {
      // The parameter types must match the primary constructor in order: the 16 property types,
      // then a primitive int for the mask and the marker type that Kotlin appends to
      // default-argument constructors.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuestionRestModel> = this.constructorRef ?:
          QuestionRestModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Integer::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          QuestionConfigRestModel::class.java, String::class.java, ResponseConfigRestModel::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          List::class.java, Boolean::class.javaObjectType, RuleListRestModel::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter. The mask decides which of the values passed
      // are replaced by the class defaults.
      return localConstructor.newInstance(
          id,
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
          is_gallery_photo_enabled,
          is_gallery_video_enabled,
          mask, null)
    }
  }

  /**
   * A null value throws, so nullable values must go through nullSafe(). Every property name is
   * written, but whether a null value appears in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: QuestionRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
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
    writer.name("is_gallery_photo_enabled")
    nullableBooleanAdapter.toJson(writer, value_.is_gallery_photo_enabled)
    writer.name("is_gallery_video_enabled")
    nullableBooleanAdapter.toJson(writer, value_.is_gallery_video_enabled)
    writer.endObject()
  }
}
