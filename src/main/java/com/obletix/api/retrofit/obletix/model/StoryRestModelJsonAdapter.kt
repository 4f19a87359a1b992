/*
 * Reads and writes StoryRestModel as a JSON object with eight keys, handling each value with one
 * of three adapters taken from the Moshi instance: one for long, one for double, and one for
 * string, which serves six keys. fromJson fills local variables as keys arrive in any order, skips
 * unknown keys, and tracks which keys it has seen in a mask. If all eight keys are seen, it calls
 * the constructor with named arguments. If any key is missing, it goes through the synthetic
 * defaults constructor so that missing fields take their declared null defaults. That constructor
 * is looked up by reflection when first needed and kept in a volatile field, and toJson emits all
 * eight keys in declaration order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Source class: [StoryRestModel]
 */
class StoryRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoryRestModel>() {
  /**
   * Each name's index in this list matches the bit it clears in mask0; for example,
   * "reject_reason" is index 7 and clears the bit 128.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payout_value",
      "payout_currency", "payout_currency_symbol", "project_name", "status", "date",
      "reject_reason")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "payout_value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "payout_currency")

  @Volatile
  private var constructorRef: Constructor<StoryRestModel>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StoryRestModel").append(')')
  }

  override fun fromJson(reader: JsonReader): StoryRestModel? {
    var id: Long? = null
    var payout_value: Double? = null
    var payout_currency: String? = null
    var payout_currency_symbol: String? = null
    var project_name: String? = null
    var status: String? = null
    var date: String? = null
    var reject_reason: String? = null
    // The mask starts as all ones, and a repeated key overwrites its variable and clears the same
    // bit again, so duplicate keys keep their last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          payout_value = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          payout_currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          payout_currency_symbol = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          project_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          reject_reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 255.inv() has exactly the low eight bits clear, which happens only when all eight keys were
    // read.
    if (mask0 == 255.inv()) {
      return StoryRestModel(
          id = id,
          payout_value = payout_value,
          payout_currency = payout_currency,
          payout_currency_symbol = payout_currency_symbol,
          project_name = project_name,
          status = status,
          date = date,
          reject_reason = reject_reason
      )
    }
    // The field is read into a local so it is read once per call; if two calls race before the
    // constructor is cached, each may look it up and store it.
    val localConstructor = constructorRef
    val constructor: Constructor<StoryRestModel> = if (localConstructor == null) {
      // For example, {"id":5,"status":"ok"} leaves mask0 equal to ~33, so the bits 2, 4, 8, 16, 64
      // and 128 stay set and those six parameters take their defaults.
      val newConstructor = StoryRestModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = newConstructor
      newConstructor
    } else {
      localConstructor
    }
    // The argument order must match the lookup above: the eight fields, then the mask, then null
    // for the marker parameter.
    return constructor.newInstance(
        id,
        payout_value,
        payout_currency,
        payout_currency_symbol,
        project_name,
        status,
        date,
        reject_reason,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: StoryRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null field values are still handed to the delegate adapters, and whether the key then
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("payout_value")
    nullableDoubleAdapter.toJson(writer, value_.payout_value)
    writer.name("payout_currency")
    nullableStringAdapter.toJson(writer, value_.payout_currency)
    writer.name("payout_currency_symbol")
    nullableStringAdapter.toJson(writer, value_.payout_currency_symbol)
    writer.name("project_name")
    nullableStringAdapter.toJson(writer, value_.project_name)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("reject_reason")
    nullableStringAdapter.toJson(writer, value_.reject_reason)
    writer.endObject()
  }
}
