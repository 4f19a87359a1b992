/*
 * Models a user profile and its nested payment details as returned by a GraphQL fragment, and
 * builds both from an Apollo ResponseReader. The companion invoke reads each entry of
 * RESPONSE_FIELDS in array order and passes the values positionally to the constructor. For the
 * payment entry it hands a nested reader to Payment's own invoke, which reads Payment's separate
 * field list. FRAGMENT_DEFINITION holds the selection text that these field lists mirror.
 * Hand-written equals, hashCode and toString give value semantics over every property.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.CustomType
import com.obletix.apollo.type.PaymentOperatorEnum
import java.time.OffsetDateTime

/**
 * Values are passed to this constructor by position, so its parameter order must stay in step with
 * the read order in the companion invoke.
 */
class UserProfileFragment(
  val __typename: String,
  val id: String,
  val phoneNumber: String?,
  val phoneNumberCountryCode: String,
  val phoneNumberPrefix: String,
  val firstName: String,
  val lastName: String,
  val avatarUrl: String?,
  val email: String?,
  val gender: String?,
  val dateOfBirth: OffsetDateTime,
  val referalCode: String?,
  val ownReferalCode: String,
  val payment: Payment
) {
  /**
   * Although this is a data class, it overrides toString, equals and hashCode explicitly, and each
   * override covers the same four properties.
   */
  data class Payment(
    val __typename: String,
    val account: String?,
    val operator: PaymentOperatorEnum?,
    val available: List<PaymentOperatorEnum>
  ) {
    override fun toString(): String = "Payment(__typename=$__typename, account=$account, operator=$operator, available=$available)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The classes must match exactly, so a null argument or an object of any other class returns
      // false before the cast below is reached.
      if (other?.javaClass != javaClass) return false

      other as Payment

      if (__typename != other.__typename) return false
      if (account != other.account) return false
      if (operator != other.operator) return false
      if (available != other.available) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null account or operator adds 0 at its step. For example, when both are null the result
      // is 31*(31*(31*h)) plus the list's hash, where h is the __typename hash.
      result = 31 * result + (account?.hashCode() ?: 0)
      result = 31 * result + (operator?.hashCode() ?: 0)
      result = 31 * result + available.hashCode()
      return result
    }

    companion object {
      /**
       * invoke reads these fields by index 0 to 3, so reordering this array without also changing
       * invoke would read the wrong fields. The fourth argument marks a field as optional, which
       * matches where invoke uses !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("account", "account", null, true, null),
        ResponseField.forEnum("operator", "operator", null, true, null),
        ResponseField.forList("available", "available", null, false, null)
      )

      /**
       * A null __typename or available list throws a NullPointerException. Operator is converted
       * only when its string is non-null. Each list item is read as a string and converted, and
       * the final map throws if any converted element is null.
       */
      operator fun invoke(reader: ResponseReader): Payment {
        return Payment(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2])?.let(PaymentOperatorEnum.Companion::safeValueOf),
          reader.readList<PaymentOperatorEnum>(RESPONSE_FIELDS[3]) { listItemReader ->
            PaymentOperatorEnum.safeValueOf(listItemReader.readString())
          }!!.map { it!! }
        )
      }
    }
  }

  override fun toString(): String = "UserProfileFragment(__typename=$__typename, id=$id, phoneNumber=$phoneNumber, phoneNumberCountryCode=$phoneNumberCountryCode, phoneNumberPrefix=$phoneNumberPrefix, firstName=$firstName, lastName=$lastName, avatarUrl=$avatarUrl, email=$email, gender=$gender, dateOfBirth=$dateOfBirth, referalCode=$referalCode, ownReferalCode=$ownReferalCode, payment=$payment)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // This exact-class check also turns a null argument into false, which makes the cast below
    // safe.
    if (other?.javaClass != javaClass) return false

    other as UserProfileFragment

    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (phoneNumber != other.phoneNumber) return false
    if (phoneNumberCountryCode != other.phoneNumberCountryCode) return false
    if (phoneNumberPrefix != other.phoneNumberPrefix) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (avatarUrl != other.avatarUrl) return false
    if (email != other.email) return false
    if (gender != other.gender) return false
    if (dateOfBirth != other.dateOfBirth) return false
    if (referalCode != other.referalCode) return false
    if (ownReferalCode != other.ownReferalCode) return false
    if (payment != other.payment) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash follows the same order as equals, and each nullable field adds 0 when it is null.
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (phoneNumber?.hashCode() ?: 0)
    result = 31 * result + phoneNumberCountryCode.hashCode()
    result = 31 * result + phoneNumberPrefix.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + (avatarUrl?.hashCode() ?: 0)
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + (gender?.hashCode() ?: 0)
    result = 31 * result + dateOfBirth.hashCode()
    result = 31 * result + (referalCode?.hashCode() ?: 0)
    result = 31 * result + ownReferalCode.hashCode()
    result = 31 * result + payment.hashCode()
    return result
  }

  companion object {
    /**
     * The selection list here must match RESPONSE_FIELDS and the Payment field list. Adding a
     * field means changing the text, the array, the constructor and invoke together.
     */
    val FRAGMENT_DEFINITION = "fragment UserProfileFragment on User {\n" +
        "  __typename\n" +
        "  id\n" +
        "  phoneNumber\n" +
        "  phoneNumberCountryCode\n" +
        "  phoneNumberPrefix\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  avatarUrl\n" +
        "  email\n" +
        "  gender\n" +
        "  dateOfBirth\n" +
        "  referalCode\n" +
        "  ownReferalCode\n" +
        "  payment {\n" +
        "    __typename\n" +
        "    account\n" +
        "    operator\n" +
        "    available\n" +
        "  }\n" +
        "}"

    /**
     * id and dateOfBirth are declared as custom types, so their values are read through the custom
     * type's conversion rather than as plain strings.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
      ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false, null),
      ResponseField.forString("phoneNumberPrefix", "phoneNumberPrefix", null, false, null),
      ResponseField.forString("firstName", "firstName", null, false, null),
      ResponseField.forString("lastName", "lastName", null, false, null),
      ResponseField.forString("avatarUrl", "avatarUrl", null, true, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("gender", "gender", null, true, null),
      ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false, CustomType.ISO8601DATETIME, null),
      ResponseField.forString("referalCode", "referalCode", null, true, null),
      ResponseField.forString("ownReferalCode", "ownReferalCode", null, false, null),
      ResponseField.forObject("payment", "payment", null, false, null)
    )

    /**
     * The nine non-optional fields are forced with !!, so if any of them is null the whole read
     * throws instead of building a partial object. The casts to CustomTypeField hold because those
     * entries are built with forCustomType. The lambda's reader shadows the outer one and reads
     * inside the payment object.
     */
    operator fun invoke(reader: ResponseReader): UserProfileFragment {
      return UserProfileFragment(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])!!,
        reader.readString(RESPONSE_FIELDS[4])!!,
        reader.readString(RESPONSE_FIELDS[5])!!,
        reader.readString(RESPONSE_FIELDS[6])!!,
        reader.readString(RESPONSE_FIELDS[7]),
        reader.readString(RESPONSE_FIELDS[8]),
        reader.readString(RESPONSE_FIELDS[9]),
        reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[10] as com.apollographql.apollo.api.ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[11]),
        reader.readString(RESPONSE_FIELDS[12])!!,
        reader.readObject<Payment>(RESPONSE_FIELDS[13]) { reader ->
          Payment(reader)
        }!!
      )
    }
  }
}
