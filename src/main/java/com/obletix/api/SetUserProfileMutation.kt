/*
 * Describes the SetUserProfile mutation, which sends a ProfileInput as the profile variable to
 * viewerProfile and gets back the updated user with the same fields that GetCurrentUserQuery
 * reads. The instance carries its input and exposes it as Variables for the request body. It
 * parses the answer from Data through ViewerProfile and User down to ReferralScheme and Payment.
 * Each nested class reads with a companion invoke and writes with a marshaller, both indexing one
 * private RESPONSE_FIELDS array, so the order and optional flags there must match the class
 * properties. Every non-null property is enforced with !!, so a response missing one fails with a
 * NullPointerException.
 */
package com.obletix.api

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.obletix.api.type.CustomType
import com.obletix.apollo.type.PaymentOperatorEnum
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.threeten.bp.OffsetDateTime
import com.obletix.apollo.type.ProfileInput

/**
 * As a data class, its equality, hashCode and copy depend on profile alone, because variables is a
 * body property; two mutations with equal inputs compare equal.
 */
data class SetUserProfileMutation(
  val profile: ProfileInput
) : Mutation<SetUserProfileMutation.Data, SetUserProfileMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the variables object declared below, which each instance builds once when it is
   * constructed.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Called with a reader over the response's data object; Data's invoke reads viewerProfile from
   * it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Parses the response JSON with the given scalar adapters, which decide how id and dateOfBirth
   * become a String and an OffsetDateTime.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer and hands them to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters instead of caller-supplied ones.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The body includes the full mutation text and the profile variable from variables(); no
   * automatic persisted query is asked for.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Both choices come from the caller; with withQueryDocument false the text is left out, and the
   * server must know the mutation by its id.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Maps the variable name profile, as the document declares $profile, to the input object
    // itself; each call makes a fresh map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
        "profile" to this@SetUserProfileMutation.profile
    )

    // Writes the input under profile with the input's own marshaller, which decides how its fields
    // appear in the request JSON.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("profile", this@SetUserProfileMutation.profile.marshaller())
    }
  }

  /**
   * viewerProfile may be null, as its optional flag allows, so callers must check it before
   * reaching user.
   */
  data class Data(
    val viewerProfile: ViewerProfile?
  ) : Operation.Data {
    /**
     * Writes viewerProfile back, or writes null without calling a marshaller when there is none.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewerProfile?.marshaller())
    }

    companion object {
      /**
       * The third argument records that viewerProfile takes its input argument from the profile
       * variable, mirroring viewerProfile(input: $profile) in the document; the true flag makes
       * the field optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewerProfile", "viewerProfile", mapOf<String, Any>("input" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to "profile")), true, null)
      )

      /**
       * readObject hands ViewerProfile's invoke a reader over the nested object and yields null
       * without calling it when the field is null.
       */
      operator fun invoke(reader: ResponseReader): SetUserProfileMutation.Data {
        val viewerProfile = reader.readObject<SetUserProfileMutation.ViewerProfile>(RESPONSE_FIELDS[0]) {
          ViewerProfile(it)
        }
        return SetUserProfileMutation.Data(
            viewerProfile = viewerProfile
        )
      }
    }
  }

  /**
   * The mutation's result object: its type name and the user, which may be null.
   */
  data class ViewerProfile(
    val __typename: String,
    val user: User?
  ) {
    /**
     * Writes __typename and then user through the same two RESPONSE_FIELDS entries that invoke
     * reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ViewerProfile.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@ViewerProfile.user?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, true, null)
      )

      /**
       * __typename must be present, while a null user passes through as null.
       */
      operator fun invoke(reader: ResponseReader): SetUserProfileMutation.ViewerProfile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val user = reader.readObject<SetUserProfileMutation.User>(RESPONSE_FIELDS[1]) {
          User(it)
        }
        return SetUserProfileMutation.ViewerProfile(
            __typename = __typename,
            user = user
        )
      }
    }
  }

  /**
   * Has the same selection as GetCurrentUserQuery.Viewer but is a separate type, so code that
   * takes one cannot take the other. Its nullable properties are those flagged optional in
   * RESPONSE_FIELDS.
   */
  data class User(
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
    val referralScheme: ReferralScheme?,
    val payment: Payment
  ) {
    /**
     * Writes every property back through the entry at the same index that invoke uses; the two
     * custom scalars go through writeCustom.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // Entry 1 is built with forCustomType, which is why the cast to CustomTypeField holds; the
      // ID adapter handles the value.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@User.id)
      writer.writeString(RESPONSE_FIELDS[2], this@User.phoneNumber)
      writer.writeString(RESPONSE_FIELDS[3], this@User.phoneNumberCountryCode)
      writer.writeString(RESPONSE_FIELDS[4], this@User.phoneNumberPrefix)
      writer.writeString(RESPONSE_FIELDS[5], this@User.firstName)
      writer.writeString(RESPONSE_FIELDS[6], this@User.lastName)
      writer.writeString(RESPONSE_FIELDS[7], this@User.avatarUrl)
      writer.writeString(RESPONSE_FIELDS[8], this@User.email)
      writer.writeString(RESPONSE_FIELDS[9], this@User.gender)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@User.dateOfBirth)
      writer.writeString(RESPONSE_FIELDS[11], this@User.referalCode)
      writer.writeString(RESPONSE_FIELDS[12], this@User.ownReferalCode)
      // referralScheme may be null and is then written as null; payment is never null, so its
      // marshaller is always called.
      writer.writeObject(RESPONSE_FIELDS[13], this@User.referralScheme?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], this@User.payment.marshaller())
    }

    companion object {
      /**
       * invoke and marshaller read these entries by index, so adding or reordering a field means
       * changing both. The boolean is the optional flag: email is true and may be null, firstName
       * is false and may not.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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
        ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false, CustomType.ISO8601DATETIME,
            null),
        ResponseField.forString("referalCode", "referalCode", null, true, null),
        ResponseField.forString("ownReferalCode", "ownReferalCode", null, false, null),
        ResponseField.forObject("referralScheme", "referralScheme", null, true, null),
        ResponseField.forObject("payment", "payment", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetUserProfileMutation.User {
        // Each !! turns a required field missing from the response into a NullPointerException
        // that stops the whole parse.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val phoneNumber = reader.readString(RESPONSE_FIELDS[2])
        val phoneNumberCountryCode = reader.readString(RESPONSE_FIELDS[3])!!
        val phoneNumberPrefix = reader.readString(RESPONSE_FIELDS[4])!!
        val firstName = reader.readString(RESPONSE_FIELDS[5])!!
        val lastName = reader.readString(RESPONSE_FIELDS[6])!!
        val avatarUrl = reader.readString(RESPONSE_FIELDS[7])
        val email = reader.readString(RESPONSE_FIELDS[8])
        val gender = reader.readString(RESPONSE_FIELDS[9])
        // Converted by whatever adapter the parse was given for ISO8601DATETIME; the cast needs
        // entry 10 to stay a custom-type field.
        val dateOfBirth = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[10] as
            ResponseField.CustomTypeField)!!
        val referalCode = reader.readString(RESPONSE_FIELDS[11])
        val ownReferalCode = reader.readString(RESPONSE_FIELDS[12])!!
        // Null when the user has no referral scheme; otherwise built from the nested reader.
        val referralScheme = reader.readObject<SetUserProfileMutation.ReferralScheme>(RESPONSE_FIELDS[13]) {
          ReferralScheme(it)
        }
        // payment is required, so a response without it fails the parse here.
        val payment = reader.readObject<SetUserProfileMutation.Payment>(RESPONSE_FIELDS[14]) {
          Payment(it)
        }!!
        return SetUserProfileMutation.User(
            __typename = __typename,
            id = id,
            phoneNumber = phoneNumber,
            phoneNumberCountryCode = phoneNumberCountryCode,
            phoneNumberPrefix = phoneNumberPrefix,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl,
            email = email,
            gender = gender,
            dateOfBirth = dateOfBirth,
            referalCode = referalCode,
            ownReferalCode = ownReferalCode,
            referralScheme = referralScheme,
            payment = payment
        )
      }
    }
  }

  /**
   * The referral scheme's payout: the currency, an optional symbol for it, and the amount.
   */
  data class ReferralScheme(
    val __typename: String,
    val payoutCurrency: String,
    val payoutCurrencySymbol: String?,
    val payoutValue: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ReferralScheme.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ReferralScheme.payoutCurrency)
      writer.writeString(RESPONSE_FIELDS[2], this@ReferralScheme.payoutCurrencySymbol)
      // The amount is a Double in both directions, written with writeDouble and read with
      // readDouble.
      writer.writeDouble(RESPONSE_FIELDS[3], this@ReferralScheme.payoutValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("payoutCurrency", "payoutCurrency", null, false, null),
        ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
        ResponseField.forDouble("payoutValue", "payoutValue", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetUserProfileMutation.ReferralScheme {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val payoutCurrency = reader.readString(RESPONSE_FIELDS[1])!!
        val payoutCurrencySymbol = reader.readString(RESPONSE_FIELDS[2])
        // !! makes payoutValue required, so a response without it fails the parse.
        val payoutValue = reader.readDouble(RESPONSE_FIELDS[3])!!
        return SetUserProfileMutation.ReferralScheme(
            __typename = __typename,
            payoutCurrency = payoutCurrency,
            payoutCurrencySymbol = payoutCurrencySymbol,
            payoutValue = payoutValue
        )
      }
    }
  }

  /**
   * The user's payment settings: an optional account, an optional chosen operator, and the
   * operators on offer, none of which is null.
   */
  data class Payment(
    val __typename: String,
    val account: String?,
    val operator: PaymentOperatorEnum?,
    val available: List<PaymentOperatorEnum>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Payment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Payment.account)
      // The chosen operator is written as its rawValue, and null stays null.
      writer.writeString(RESPONSE_FIELDS[2], this@Payment.operator?.rawValue)
      // Writes each offered operator as its rawValue; value?. only matches the callback's nullable
      // type, since available itself is non-null.
      writer.writeList(RESPONSE_FIELDS[3], this@Payment.available) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value?.rawValue)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("account", "account", null, true, null),
        ResponseField.forEnum("operator", "operator", null, true, null),
        ResponseField.forList("available", "available", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetUserProfileMutation.Payment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val account = reader.readString(RESPONSE_FIELDS[1])
        // A present operator string is converted by safeValueOf; an absent one stays null.
        val operator = reader.readString(RESPONSE_FIELDS[2])?.let { PaymentOperatorEnum.safeValueOf(it) }
        // Each list item is read as a string and converted, so two strings give two enums in the
        // same order. A null list or a null item fails with a NullPointerException from the !!
        // calls.
        val available = reader.readList<PaymentOperatorEnum>(RESPONSE_FIELDS[3]) {
          PaymentOperatorEnum.safeValueOf(it.readString())
        }!!.map { it!! }
        return SetUserProfileMutation.Payment(
            __typename = __typename,
            account = account,
            operator = operator,
            available = available
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId for every instance; it does not depend on profile.
     */
    const val OPERATION_ID: String =
        "4ba73fe922e5e9a72237c7132a6cc587ddcac25807a25897ae99c10da60bb091"

    /**
     * ${'$'} writes a literal dollar sign, since $profile inside a raw string would be template
     * syntax. trimMargin and the minifier then reduce the text to one compact line.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetUserProfile(${'$'}profile: ProfileInput!) {
          |  viewerProfile(input: ${'$'}profile) {
          |    __typename
          |    user {
          |      __typename
          |      id
          |      phoneNumber
          |      phoneNumberCountryCode
          |      phoneNumberPrefix
          |      firstName
          |      lastName
          |      avatarUrl
          |      email
          |      gender
          |      dateOfBirth
          |      referalCode
          |      ownReferalCode
          |      referralScheme {
          |        __typename
          |        payoutCurrency
          |        payoutCurrencySymbol
          |        payoutValue
          |      }
          |      payment {
          |        __typename
          |        account
          |        operator
          |        available
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name reported for this operation, matching the mutation SetUserProfile header in the
     * document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetUserProfile"
    }
  }
}
