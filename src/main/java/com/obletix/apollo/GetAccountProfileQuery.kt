/*
 * Defines a GraphQL query with no variables that fetches the current viewer's profile and payment
 * settings, along with typed models for its response. Outgoing requests go through
 * composeRequestBody, which passes this operation (its id, name and minified document) to
 * OperationRequestBodyComposer. Incoming responses go from the parse overloads to
 * SimpleOperationResponseParser, then to responseFieldMapper, which builds Data, then Viewer, then
 * Payment. Each model reads and writes through its own private RESPONSE_FIELDS array by index, so
 * every marshaller and invoke pair must use the same indices as the array entries.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.CustomType
import com.obletix.apollo.type.PaymentOperatorEnum
import java.time.OffsetDateTime
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

class GetAccountProfileQuery : Query<GetAccountProfileQuery.Data, GetAccountProfileQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped result type, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query takes no arguments, so the request carries the empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Parsing starts here: the mapper hands the root reader to Data.invoke, which in turn reads the
   * nested viewer and payment objects.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh Buffer so that the BufferedSource overload does the actual parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without an adapter argument fall back to ScalarTypeAdapters.DEFAULT for the ID and
   * ISO8601DATETIME custom scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload fixes the flags: automatic persisted queries are off and the full query document
   * is always included.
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
   * Unlike the overload above, this one passes the caller's flags straight through to the
   * composer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Nullable properties correspond to entries marked optional (true) in RESPONSE_FIELDS; every
   * non-null property is read with !! in invoke.
   */
  data class Viewer(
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
    // Writes the fields in array order; id and dateOfBirth need the cast to CustomTypeField
    // because writeCustom encodes them through the scalar adapters, and payment is written with
    // its own nested marshaller.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Viewer.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Viewer.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Viewer.phoneNumber)
      writer.writeString(RESPONSE_FIELDS[3], this@Viewer.phoneNumberCountryCode)
      writer.writeString(RESPONSE_FIELDS[4], this@Viewer.phoneNumberPrefix)
      writer.writeString(RESPONSE_FIELDS[5], this@Viewer.firstName)
      writer.writeString(RESPONSE_FIELDS[6], this@Viewer.lastName)
      writer.writeString(RESPONSE_FIELDS[7], this@Viewer.avatarUrl)
      writer.writeString(RESPONSE_FIELDS[8], this@Viewer.email)
      writer.writeString(RESPONSE_FIELDS[9], this@Viewer.gender)
      writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@Viewer.dateOfBirth)
      writer.writeString(RESPONSE_FIELDS[11], this@Viewer.referalCode)
      writer.writeString(RESPONSE_FIELDS[12], this@Viewer.ownReferalCode)
      writer.writeObject(RESPONSE_FIELDS[13], this@Viewer.payment.marshaller())
    }

    companion object {
      /**
       * Each !! turns a missing or null required field into a NullPointerException. For example, a
       * viewer without firstName fails the whole parse instead of yielding a partial Viewer.
       */
      operator fun invoke(reader: ResponseReader): Viewer {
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
        val dateOfBirth =
            reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!
        val referalCode = reader.readString(RESPONSE_FIELDS[11])
        val ownReferalCode = reader.readString(RESPONSE_FIELDS[12])!!
        // The lambda's reader shadows the outer one and is scoped to the nested payment object;
        // the trailing !! rejects a null payment.
        val payment = reader.readObject<Payment>(RESPONSE_FIELDS[13]) { reader ->
          Payment(reader)
        }!!
        return Viewer(__typename, id, phoneNumber, phoneNumberCountryCode, phoneNumberPrefix,
            firstName, lastName, avatarUrl, email, gender, dateOfBirth, referalCode,
            ownReferalCode, payment)
      }

      /**
       * Entry order is shared with marshaller() and invoke(). Inserting a field shifts every later
       * index in both places; for example, a new entry at position 3 would make
       * RESPONSE_FIELDS[13] point at ownReferalCode instead of payment.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null ),
        ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
        ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false,
            null),
        ResponseField.forString("phoneNumberPrefix", "phoneNumberPrefix", null, false, null),
        ResponseField.forString("firstName", "firstName", null, false, null),
        ResponseField.forString("lastName", "lastName", null, false, null),
        ResponseField.forString("avatarUrl", "avatarUrl", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("gender", "gender", null, true, null),
        ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false,
            CustomType.ISO8601DATETIME, null ),
        ResponseField.forString("referalCode", "referalCode", null, true, null),
        ResponseField.forString("ownReferalCode", "ownReferalCode", null, false, null),
        ResponseField.forObject("payment", "payment", null, false, null)
      )
    }
  }

  /**
   * Only account and operator may be null; available is a required list whose items are also
   * required.
   */
  data class Payment(
    val __typename: String,
    val account: String?,
    val operator: PaymentOperatorEnum?,
    val available: List<PaymentOperatorEnum>
  ) {
    /**
     * Enum values are sent as their rawValue strings. A null operator is written as null, and each
     * list item is written one at a time through listItemWriter.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Payment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Payment.account)
      writer.writeString(RESPONSE_FIELDS[2], this@Payment.operator?.rawValue)
      writer.writeList(RESPONSE_FIELDS[3], this@Payment.available) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value?.rawValue)
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Payment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val account = reader.readString(RESPONSE_FIELDS[1])
        // A null operator string stays null; otherwise the text is mapped through
        // PaymentOperatorEnum.safeValueOf.
        val operator =
            reader.readString(RESPONSE_FIELDS[2])?.let { PaymentOperatorEnum.safeValueOf(it) }
        // The outer !! rejects a missing list, and map { it!! } rejects any null item. As a
        // result, available never holds nulls, matching its non-null element type.
        val available = reader.readList<PaymentOperatorEnum>(RESPONSE_FIELDS[3]) { reader ->
          PaymentOperatorEnum.safeValueOf(reader.readString())
        }!!.map { it!! }
        return Payment(__typename, account, operator, available)
      }

      /**
       * The operator field is declared with forEnum, but invoke reads it as a string and converts
       * it itself.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("account", "account", null, true, null),
        ResponseField.forEnum("operator", "operator", null, true, null),
        ResponseField.forList("available", "available", null, false, null)
      )
    }
  }

  companion object {
    /**
     * Returned by operationId(), which also supplies this id to OperationRequestBodyComposer when
     * building request bodies.
     */
    private const val OPERATION_ID: String =
        "a382d34f07c981b96cfb86423331bdf65087be99a2021a278d08a4161041f76e"

    /**
     * Built once when the companion object initializes. trimMargin strips the leading bars, and
     * the selected fields must stay in step with the Viewer and Payment RESPONSE_FIELDS arrays, or
     * parsing will look for fields the server never sends.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetAccountProfile {
        |  viewer {
        |    __typename
        |    id
        |    phoneNumber
        |    phoneNumberCountryCode
        |    phoneNumberPrefix
        |    firstName
        |    lastName
        |    avatarUrl
        |    email
        |    gender
        |    dateOfBirth
        |    referalCode
        |    ownReferalCode
        |    payment {
        |      __typename
        |      account
        |      operator
        |      available
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returned by name(); it matches the operation name declared in the query document above.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetAccountProfile"
    }
  }

  /**
   * viewer is the only nullable root field, so a response with a null viewer still parses into
   * Data(null).
   */
  data class Data(
    val viewer: Viewer?
  ) : Operation.Data {
    /**
     * A null viewer writes a null object rather than calling any nested marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewer?.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Data {
        // Unlike the nested reads, there is no !! here, so a missing viewer is accepted.
        val viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { reader ->
          Viewer(reader)
        }
        return Data(viewer)
      }

      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("viewer", "viewer", null, true, null)
      )
    }
  }
}
