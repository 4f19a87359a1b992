/*
 * Converts RuleRestModel to and from a JSON object with the keys "add" (a string list) and
 * "action" (a string), passing each value to an adapter obtained from the Moshi instance. fromJson
 * records in a bit mask which keys it has seen. When both keys appear, it calls the constructor
 * directly; otherwise it passes the mask to Kotlin's synthetic defaults constructor, which it
 * finds by reflection once and caches. toJson always writes both keys in a fixed order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Source class: [RuleRestModel]
 */
class RuleRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<RuleRestModel>() {
  /**
   * The order of names here fixes the indexes that selectName returns: 0 for "add" and 1 for
   * "action", while -1 means an unknown name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("add", "action")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "add")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<RuleRestModel>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RuleRestModel").append(')')
  }

  override fun fromJson(reader: JsonReader): RuleRestModel? {
    var add: List<String>? = null
    var action: String? = null
    // All bits start set, and each key read clears its bit even when its JSON value is null; for
    // example, {"add":["x"]} leaves ~1, so the bit for action stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          add = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          action = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means every parameter was supplied, and any bit still set falls through to
    // the defaults constructor.
    if (mask0 == 3.inv()) {
      return RuleRestModel(
          add = add,
          action = action
      )
    }
    val localConstructor = constructorRef
    val constructor: Constructor<RuleRestModel> = if (localConstructor == null) {
      // Kotlin's synthetic constructor takes the declared parameters, then an int mask whose set
      // bits select defaults, then a marker parameter that is passed as null.
      val newConstructor = RuleRestModel::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = newConstructor
      newConstructor
    } else {
      localConstructor
    }
    return constructor.newInstance(
        add,
        action,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RuleRestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("add")
    nullableListOfStringAdapter.toJson(writer, value_.add)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
