/*
 * Sends a GraphQL mutation that carries one ProfileInput variable and reads back the viewer's
 * profile, user and payment details. On the request side, composeRequestBody passes this operation
 * to OperationRequestBodyComposer, which takes the query text from QUERY_DOCUMENT and the variable
 * from the private variables object. On the response side, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, which then
 * descends through ViewerProfile, User and Payment. Each nested type reads and writes its fields
 * by position in its own RESPONSE_FIELDS array, so that array, invoke and marshaller must keep the
 * same index order.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.CustomType
import com.obletix.apollo.type.PaymentOperatorEnum
import com.obletix.apollo.type.ProfileInput
import java.time.OffsetDateTime
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * Only input is a constructor property, so equals, hashCode, copy and toString depend on input
 * alone.
 */
data class SetAccountProfileMutation(
  val input: ProfileInput
) : Mutation<SetAccountProfileMutation.Data, SetAccountProfileMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the wrapped type, so the parsed value is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a fresh okio Buffer so that the BufferedSource overload does all
   * the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so callers who registered adapters for the ID or
   * ISO8601DATETIME custom types need the two-argument overloads.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes the flags so that the full query text is always sent and automatic persisted queries are
   * never requested.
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
   * Forwards both flags unchanged, leaving the choice of query text and persisted-query mode to
   * the caller.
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

  /**
   * Entry point of the reader chain: each ResponseReader for the top-level object goes to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { SetAccountProfileMutation.Data(it) }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call; the key "input" must match the $input variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
        "input" to this@SetAccountProfileMutation.input
    )

    // Serialization of the input object is left to ProfileInput.marshaller(), and it is written
    // under the same "input" key.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
          writer.writeObject("input", this@SetAccountProfileMutation.input.marshaller())
        }
  }

  /**
   * viewerProfile is nullable because its ResponseField is declared nullable.
   */
  data class Data(
    val viewerProfile: ViewerProfile?
  ) : Operation.Data {
    /**
     * When viewerProfile is null, the nested marshaller is null too, so a null object is written.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewerProfile?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's input argument to the operation variable named input
       * rather than to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewerProfile", "viewerProfile", mapOf<String, Any>("input" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to "input")), true, null)
      )

      /**
       * A null viewerProfile in the response gives Data(null) and never calls
       * ViewerProfile.invoke.
       */
      operator fun invoke(reader: ResponseReader): SetAccountProfileMutation.Data {
        val viewerProfile = reader.readObject<SetAccountProfileMutation.ViewerProfile>(RESPONSE_FIELDS[0])
            { ViewerProfile(it) }
        return SetAccountProfileMutation.Data(
            viewerProfile = viewerProfile
        )
      }
    }
  }

  data class ViewerProfile(
    val __typename: String,
    val user: User?
  ) {
    /**
     * Write order follows RESPONSE_FIELDS indices 0 and 1; a null user is written as a null
     * object.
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

      operator fun invoke(reader: ResponseReader): SetAccountProfileMutation.ViewerProfile {
        // __typename is declared non-null, so a null from the reader throws NullPointerException
        // out of this invoke.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val user = reader.readObject<SetAccountProfileMutation.User>(RESPONSE_FIELDS[1])
            { User(it) }
        return SetAccountProfileMutation.ViewerProfile(
            __typename = __typename,
            user = user
        )
      }
    }
  }

  /**
   * Nullability of each property follows the flag in RESPONSE_FIELDS: for example, phoneNumber is
   * flagged true and is String?, while phoneNumberCountryCode is flagged false and is String.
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
    val payment: Payment
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // The cast is needed because the array is typed as ResponseField; id goes through the
      // adapter for CustomType.ID although it is held as a String.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@User.id)
      writer.writeString(RESPONSE_FIELDS[2], this@User.phoneNumber)
      writer.writeString(RESPONSE_FIELDS[3], this@User.phoneNumberCountryCode)
      writer.writeString(RESPONSE_FIELDS[4], this@User.phoneNumberPrefix)
      writer.writeString(RESPONSE_FIELDS[5], this@User.firstName)
      writer.writeString(RESPONSE_FIELDS[6], this@User.lastName)
      writer.writeString(RESPONSE_FIELDS[7], this@User.avatarUrl)
      writer.writeString(RESPONSE_FIELDS[8], this@User.email)
      writer.writeString(RESPONSE_FIELDS[9], this@User.gender)
      // dateOfBirth is written through the custom adapter for ISO8601DATETIME, not as a plain
      // string.
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@User.dateOfBirth)
      writer.writeString(RESPONSE_FIELDS[11], this@User.referalCode)
      writer.writeString(RESPONSE_FIELDS[12], this@User.ownReferalCode)
      writer.writeObject(RESPONSE_FIELDS[13], this@User.payment.marshaller())
    }

    companion object {
      /**
       * There are 14 entries, indices 0 to 13. Reordering them means changing the matching indices
       * in both marshaller and invoke.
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
        ResponseField.forObject("payment", "payment", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetAccountProfileMutation.User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This relies on the CustomType.ID adapter yielding a String; a null value throws
        // NullPointerException.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val phoneNumber = reader.readString(RESPONSE_FIELDS[2])
        val phoneNumberCountryCode = reader.readString(RESPONSE_FIELDS[3])!!
        val phoneNumberPrefix = reader.readString(RESPONSE_FIELDS[4])!!
        val firstName = reader.readString(RESPONSE_FIELDS[5])!!
        val lastName = reader.readString(RESPONSE_FIELDS[6])!!
        val avatarUrl = reader.readString(RESPONSE_FIELDS[7])
        val email = reader.readString(RESPONSE_FIELDS[8])
        val gender = reader.readString(RESPONSE_FIELDS[9])
        // The ISO8601DATETIME adapter must yield an OffsetDateTime, and the field is forced
        // non-null.
        val dateOfBirth = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[10] as
            ResponseField.CustomTypeField)!!
        val referalCode = reader.readString(RESPONSE_FIELDS[11])
        val ownReferalCode = reader.readString(RESPONSE_FIELDS[12])!!
        // payment is non-null, so a missing payment object throws after Payment.invoke is skipped.
        val payment = reader.readObject<SetAccountProfileMutation.Payment>(RESPONSE_FIELDS[13]) {
          Payment(it)
        }!!
        return SetAccountProfileMutation.User(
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
            payment = payment
        )
      }
    }
  }

  data class Payment(
    val __typename: String,
    val account: String?,
    val operator: PaymentOperatorEnum?,
    val available: List<PaymentOperatorEnum>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Payment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Payment.account)
      // The enum is sent as its rawValue string; a null operator stays null.
      writer.writeString(RESPONSE_FIELDS[2], this@Payment.operator?.rawValue)
      // Each list element is written as its rawValue through the item writer.
      writer.writeList(RESPONSE_FIELDS[3], this@Payment.available) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value?.rawValue)
        }
      }
    }

    companion object {
      /**
       * operator is declared with forEnum but read below with readString, and the string is then
       * converted by hand.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("account", "account", null, true, null),
        ResponseField.forEnum("operator", "operator", null, true, null),
        ResponseField.forList("available", "available", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetAccountProfileMutation.Payment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val account = reader.readString(RESPONSE_FIELDS[1])
        // The raw string is kept until the constructor call, where PaymentOperatorEnum.safeValueOf
        // converts it only if it is non-null.
        val operator = reader.readString(RESPONSE_FIELDS[2])
        return SetAccountProfileMutation.Payment(
            __typename = __typename,
            account = account,
            operator = operator?.let {
                PaymentOperatorEnum.safeValueOf(it)
            },
            available = reader.readList<PaymentOperatorEnum>(RESPONSE_FIELDS[3]) {
                // Each item is read as a string and converted. The list itself and each element
                // are then forced non-null, so a null list, or a list such as [value, null],
                // throws NullPointerException at the first null.
                PaymentOperatorEnum.safeValueOf(it.readString())
            }!!.map { it!! }
        )
      }
    }
  }

  companion object {
    /**
     * A fixed constant returned by operationId(); nothing in this class recomputes it when
     * QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "66a05b8c82a20ae4f1a7d0b333f80be6466e7833a4b95d0dc751fa0e7a6c8e8e"

    /**
     * ${'$'} yields a literal dollar sign inside the Kotlin raw string. trimMargin strips
     * everything up to each '|' before QueryDocumentMinifier compacts the text. The selection set
     * must include every field that the invoke readers request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetAccountProfile(${'$'}input: ProfileInput!) {
          |  viewerProfile(input: ${'$'}input) {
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
     * The returned name must equal the operation name declared in QUERY_DOCUMENT,
     * "SetAccountProfile".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetAccountProfile"
    }
  }
}
