/*
 * Maps UserTokenRestModel to and from a JSON object with the keys id, verification_tries, token
 * and refresh_token. fromJson reads the strings through one shared String adapter and the count
 * through a boxed Int adapter, clearing one mask bit per key seen. A complete object goes straight
 * to the constructor. A partial one goes, with the mask, to a cached reflective default-arguments
 * constructor. toJson writes the four keys back in the same order.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTokenRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserTokenRestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "verification_tries",
        "token",
        "refresh_token"
    )


    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Asks for the boxed Int type, so a JSON null becomes null; a non-integer number such as 2.5
     * makes fromJson throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType,
        emptySet(), "verification_tries")

    @Volatile
    private var constructorRef: Constructor<UserTokenRestModel>? = null

    /**
     * Capacity 40 is the length of "GeneratedJsonAdapter(UserTokenRestModel)": 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserTokenRestModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserTokenRestModel {
        var _mask0 = -1
        reader.beginObject()
        var id: String? = null
        var verification_tries: Int? = null
        var token: String? = null
        var refresh_token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    verification_tries = nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    refresh_token = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 cleared, so all four keys were read. Example: a body with
        // only "token" clears bit 2, leaving 0xfffffffb. That takes the reflective path, with
        // defaults for id, verification_tries and refresh_token.
        if (_mask0 == 0xfffffff0.toInt()) {
            return UserTokenRestModel(
                id = id,
                verification_tries = verification_tries,
                token = token,
                refresh_token = refresh_token
            )
        } else {
            // The parameter types must match the primary constructor in order, with boxed Int for
            // verification_tries, followed by the primitive int mask and the marker type.
            val localConstructor: Constructor<UserTokenRestModel> =
                this.constructorRef ?:
                        UserTokenRestModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                verification_tries,
                token,
                refresh_token,
                _mask0,
                null
            )
        }
    }

    /**
     * Null input throws at once. A non-null value is written key by key through the same adapters
     * fromJson reads with.
     */
    override fun toJson(writer: JsonWriter, `value_`: UserTokenRestModel?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, `value_`.id)
        writer.name("verification_tries")
        nullableIntAdapter.toJson(writer, `value_`.verification_tries)
        writer.name("token")
        nullableStringAdapter.toJson(writer, `value_`.token)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, `value_`.refresh_token)
        writer.endObject()
    }
}
