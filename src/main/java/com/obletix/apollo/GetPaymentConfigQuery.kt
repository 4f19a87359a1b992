/*
 * Defines a GraphQL query with no variables that fetches the viewer's phone country code and
 * payment settings, and converts between the JSON response and typed Kotlin objects. Each parse
 * overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to build Data;
 * Data then builds Viewer, and Viewer builds Payment, each from a nested reader. Every class reads
 * its fields through the indices of its own RESPONSE_FIELDS array, and its marshaller writes them
 * back using the same indices. Request bodies carry the minified query text built in the companion
 * object.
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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.PaymentOperatorEnum

import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

class GetPaymentConfigQuery : Query<GetPaymentConfigQuery.Data, GetPaymentConfigQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response parser calls this mapper at the root of the data object. Each nested level
     * reads by position in its own RESPONSE_FIELDS, so any array entry added or moved must also be
     * changed in that class's reader and marshaller.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    /**
     * The query's data type and the wrapped type are the same, so the value passes through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are written into a new Buffer so they can be read as a BufferedSource by the
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload always embeds the full query document and turns off automatic persisted
     * queries. Callers who need other settings use the three-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    data class Data(
        val viewer: Viewer?
    ) : Operation.Data {
        // A null viewer is written as a null object rather than skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewer?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("viewer", "viewer", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): GetPaymentConfigQuery.Data {
                return reader.run {
                  // No !! is used here because viewer is declared optional, so a null in the
                  // response yields Data(viewer = null).
                  val viewer = readObject<GetPaymentConfigQuery.Viewer>(RESPONSE_FIELDS[0]) { reader ->
                    GetPaymentConfigQuery.Viewer(reader)
                  }

                  GetPaymentConfigQuery.Data(
                    viewer = viewer
                  )
                }
            }
        }
    }

    /**
     * Get your user information
     */
    data class Viewer(
        val __typename: String,
        val phoneNumberCountryCode: String,
        val payment: Payment
    ) {
        /**
         * Writes the fields in index order: __typename, then the country code, then the nested
         * payment object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Viewer.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Viewer.phoneNumberCountryCode)
            writer.writeObject(RESPONSE_FIELDS[2], this@Viewer.payment.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false, null),
              ResponseField.forObject("payment", "payment", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): GetPaymentConfigQuery.Viewer {
                return reader.run {
                  // Each !! turns a missing or null value into a NullPointerException instead of a
                  // Viewer. This matches the non-optional flags on these three fields.
                  val __typename = readString(RESPONSE_FIELDS[0])!!
                  val phoneNumberCountryCode = readString(RESPONSE_FIELDS[1])!!
                  val payment = readObject<GetPaymentConfigQuery.Payment>(RESPONSE_FIELDS[2]) { reader ->
                    GetPaymentConfigQuery.Payment(reader)
                  }!!

                  GetPaymentConfigQuery.Viewer(
                    __typename = __typename,
                    phoneNumberCountryCode = phoneNumberCountryCode,
                    payment = payment
                  )
                }
            }
        }
    }

    data class Payment(
        val __typename: String,
        /**
         * The preferred payment operator
         */
        val operator: PaymentOperatorEnum?,
        /**
         * The payment account number
         */
        val account: String?,
        /**
         * The available payment operators
         */
        val available: List<PaymentOperatorEnum>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Payment.__typename)
            // An enum is written as its rawValue string, and a null operator is written as null.
            writer.writeString(RESPONSE_FIELDS[1], this@Payment.operator?.rawValue)
            writer.writeString(RESPONSE_FIELDS[2], this@Payment.account)
            // The list is written one rawValue string per item. The null check in the lambda comes
            // from the writer's signature, since available itself is non-null.
            writer.writeList(RESPONSE_FIELDS[3], this@Payment.available) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it.rawValue) }
            }
        }

        companion object {
            /**
             * The operator field is declared with forEnum but is read and written as a plain
             * string, then converted through PaymentOperatorEnum.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forEnum("operator", "operator", null, true, null),
              ResponseField.forString("account", "account", null, true, null),
              ResponseField.forList("available", "available", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): GetPaymentConfigQuery.Payment {
                return reader.run {
                  val __typename = readString(RESPONSE_FIELDS[0])!!
                  // A null or missing operator stays null. Any other string is passed to
                  // PaymentOperatorEnum.safeValueOf, so operator can be null even when the server
                  // sent a value only if safeValueOf returns null.
                  val operator = readString(RESPONSE_FIELDS[1])?.let {
                    PaymentOperatorEnum.safeValueOf(it)
                  }
                  val account = readString(RESPONSE_FIELDS[2])
                  // A null list or a null item throws. For example, ["A", null] fails on the
                  // second item. The final map with !! narrows List<PaymentOperatorEnum?> to
                  // List<PaymentOperatorEnum>.
                  val available = readList<PaymentOperatorEnum>(RESPONSE_FIELDS[3]) { reader ->
                    reader.readString()!!.let{ PaymentOperatorEnum.safeValueOf(it) }
                  }!!.map { it!! }

                  GetPaymentConfigQuery.Payment(
                    __typename = __typename,
                    operator = operator,
                    account = account,
                    available = available
                  )
                }
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String = "60535f5bb1e861fe6251b8a3f00387ca71bb4c7c112fcf5a2368132d7e2a73a9"

        /**
         * trimMargin strips the leading pipes and indentation before minify runs. The minified
         * string is what queryDocument returns and what composeRequestBody sends.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetPaymentConfig {
          |  viewer {
          |    __typename
          |    phoneNumberCountryCode
          |    payment {
          |      __typename
          |      operator
          |      account
          |      available
          |    }
          |  }
          |}
          """.trimMargin()
        )

        /**
         * Returns "GetPaymentConfig", the same name the query document declares.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetPaymentConfig"
        }
    }
}
