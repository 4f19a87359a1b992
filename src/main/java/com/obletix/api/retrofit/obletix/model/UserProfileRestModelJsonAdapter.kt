/*
 * Converts UserProfileRestModel to and from a fifteen-key JSON object using Moshi. fromJson reads
 * each key name through a fixed options table. It passes the value to a nullable Long, String or
 * PayoutRestModel adapter and records each key seen as a cleared bit in a mask. When all fifteen
 * keys arrive, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-arguments constructor, which is found by reflection once and cached in constructorRef.
 * toJson writes the same fifteen keys in the same order, using the same adapters.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileRestModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileRestModel>() {
    /**
     * The position of each name here is the index selectName returns, and that index picks both
     * the when branch and the mask bit below: "id" is index 0 and bit 0, "language" is index 14
     * and bit 14. Reordering, inserting or removing a name means updating the branches and the
     * final mask constant together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "phone_number",
        "phone_number_prefix",
        "phone_number_country_code",
        "own_referal_code",
        "referral_scheme",
        "email",
        "first_name",
        "last_name",
        "gender",
        "date_of_birth",
        "paypal_email",
        "avatar_url",
        "country",
        "language"
    )


    /**
     * Asks for the boxed Long type, so a JSON null reads as null instead of failing as a primitive
     * long would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")

    /**
     * One instance serves all thirteen String properties; "phone_number" is only the name given to
     * the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
        emptySet(), "phone_number")

    private val nullablePayoutRestModelAdapter: JsonAdapter<PayoutRestModel?> =
            moshi.adapter(PayoutRestModel::class.java,
            emptySet(), "referral_scheme")

    @Volatile
    private var constructorRef: Constructor<UserProfileRestModel>? = null

    /**
     * Capacity 42 is exactly the length of "GeneratedJsonAdapter(UserProfileRestModel)": 21 + 20 +
     * 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserProfileRestModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfileRestModel {
        // Starts with all 32 bits set. Each key read clears its own bit, so after the loop any set
        // bit among the low 15 marks a property whose key never appeared.
        var _mask0 = -1
        reader.beginObject()
        var id: Long? = null
        var phone_number: String? = null
        var phone_number_prefix: String? = null
        var phone_number_country_code: String? = null
        var own_referal_code: String? = null
        var referral_scheme: PayoutRestModel? = null
        var email: String? = null
        var first_name: String? = null
        var last_name: String? = null
        var gender: String? = null
        var date_of_birth: String? = null
        var paypal_email: String? = null
        var avatar_url: String? = null
        var country: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as null and still clears the bit, so an explicit null
                    // counts as present. A repeated key overwrites the earlier value.
                    id = nullableLongAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0; each later branch clears the next bit up, ending
                    // with 0xffffbfff clearing bit 14 for "language".
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    phone_number = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    phone_number_prefix = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    phone_number_country_code = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    own_referal_code = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    referral_scheme = nullablePayoutRestModelAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    first_name = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    last_name = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    date_of_birth = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    paypal_email = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    avatar_url = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue drops its whole
                    // value, nested objects or arrays included, so the reader is left at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 is -1 with bits 0 to 14 cleared, meaning every one of the fifteen keys was
        // present. No defaults are needed, so the plain constructor is called.
        if (_mask0 == 0xffff8000.toInt()) {
            return UserProfileRestModel(
                id = id,
                phone_number = phone_number,
                phone_number_prefix = phone_number_prefix,
                phone_number_country_code = phone_number_country_code,
                own_referal_code = own_referal_code,
                referral_scheme = referral_scheme,
                email = email,
                first_name = first_name,
                last_name = last_name,
                gender = gender,
                date_of_birth = date_of_birth,
                paypal_email = paypal_email,
                avatar_url = avatar_url,
                country = country,
                language = language
            )
        } else {
            // Kotlin's default-arguments constructor takes the fifteen values plus the mask and a
            // marker. For each set low bit, it ignores the passed value and uses that property's
            // declared default. Example: a body with only "id" and "email" leaves mask 0xffffffbe,
            // so bits 1 to 5 and 7 to 14 request defaults. The type list must match the primary
            // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<UserProfileRestModel> =
                this.constructorRef ?:
                        UserProfileRestModel::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, PayoutRestModel::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The mask follows the fifteen values and the trailing null fills the marker
            // parameter. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id,
                phone_number,
                phone_number_prefix,
                phone_number_country_code,
                own_referal_code,
                referral_scheme,
                email,
                first_name,
                last_name,
                gender,
                date_of_birth,
                paypal_email,
                avatar_url,
                country,
                language,
                _mask0,
                null
            )
        }
    }

    /**
     * Writes all fifteen keys in options order, each through the adapter fromJson uses for it.
     * Whether null properties show up as explicit nulls depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, `value_`: UserProfileRestModel?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, `value_`.id)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, `value_`.phone_number)
        writer.name("phone_number_prefix")
        nullableStringAdapter.toJson(writer, `value_`.phone_number_prefix)
        writer.name("phone_number_country_code")
        nullableStringAdapter.toJson(writer, `value_`.phone_number_country_code)
        writer.name("own_referal_code")
        nullableStringAdapter.toJson(writer, `value_`.own_referal_code)
        writer.name("referral_scheme")
        nullablePayoutRestModelAdapter.toJson(writer, `value_`.referral_scheme)
        writer.name("email")
        nullableStringAdapter.toJson(writer, `value_`.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, `value_`.first_name)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, `value_`.last_name)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, `value_`.gender)
        writer.name("date_of_birth")
        nullableStringAdapter.toJson(writer, `value_`.date_of_birth)
        writer.name("paypal_email")
        nullableStringAdapter.toJson(writer, `value_`.paypal_email)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, `value_`.avatar_url)
        writer.name("country")
        nullableStringAdapter.toJson(writer, `value_`.country)
        writer.name("language")
        nullableStringAdapter.toJson(writer, `value_`.language)
        writer.endObject()
    }
}
