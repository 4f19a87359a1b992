/*
 * Reads and writes CognitoIdentityRestModel JSON, using one shared String adapter for all three
 * fields. fromJson matches keys through options, stores each value and clears that key's bit in
 * mask0, and skips unknown keys. If all three keys were present, it calls the constructor
 * directly. Otherwise it uses the reflectively found default-argument constructor, cached in
 * constructorRef, so that missing fields take their defaults.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CognitoIdentityRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<CognitoIdentityRestModel>() {

    /**
     * The position of each key here is the index that selectName returns to the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identity_id",
        "token",
        "expires_at"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "identity_id")

    @Volatile
    private var constructorRef: Constructor<CognitoIdentityRestModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CognitoIdentityRestModel)"
    }

    override fun fromJson(reader: JsonReader): CognitoIdentityRestModel {
        var identityId: String? = null
        var token: String? = null
        var expiresAt: String? = null
        // Bit 0 belongs to identity_id, bit 1 to token and bit 2 to expires_at; a bit stays set
        // only if its key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    expiresAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared. For {"token":"t"} the mask ends at -3, so bits 0
        // and 2 make identity_id and expires_at default to null.
        if (mask0 == -8) {
            return CognitoIdentityRestModel(
                identity_id = identityId,
                token = token,
                expires_at = expiresAt
            )
        } else {
            // Found once by parameter types (three Strings, the int mask and the marker) and then
            // reused on later partial reads.
            val localConstructor: Constructor<CognitoIdentityRestModel> = this.constructorRef ?:
                CognitoIdentityRestModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                identityId,
                token,
                expiresAt,
                mask0,
                null
            )
        }
    }

    /**
     * A null value_ throws rather than writing JSON null, and the keys are always written in the
     * same order.
     */
    override fun toJson(writer: JsonWriter, value_: CognitoIdentityRestModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("identity_id")
        nullableStringAdapter.toJson(writer, value_.identity_id)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("expires_at")
        nullableStringAdapter.toJson(writer, value_.expires_at)
        writer.endObject()
    }
}
