/*
 * Defines the SetPaymentConfig GraphQL mutation: it carries one ProfileInput, sends it as the
 * variable named input, and turns the viewerProfile, user and payment result into nested data
 * classes. Requests are built by OperationRequestBodyComposer from the minified query text and the
 * variables object. Responses go from parse through SimpleOperationResponseParser to
 * responseFieldMapper, which starts at Data.invoke and descends through each nested companion
 * invoke. In each nested class, the reader and the marshaller share one RESPONSE_FIELDS array by
 * index, so its order must match the fields that both of them read and write.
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
import com.obletix.apollo.type.PaymentOperatorEnum
import com.obletix.apollo.type.ProfileInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

data class SetPaymentConfigMutation(
        val input: ProfileInput
) : Mutation<SetPaymentConfigMutation.Data, SetPaymentConfigMutation.Data, Operation.Variables> {
    companion object {
        /**
         * The query text is minified once per class load, and every instance shares it. The
         * selection set must list the same fields as the RESPONSE_FIELDS arrays below, or reads
         * will miss fields.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                 """
                mutation SetPaymentConfig(${'$'}input: ProfileInput!) {
                  viewerProfile(input: ${'$'}input) {
                    __typename
                    user {
                      __typename
                      phoneNumberCountryCode
                      payment {
                        __typename
                        operator
                        account
                        available
                      }
                    }
                  }
                }
                """
        )

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "SetPaymentConfig"
        }
    }

    /**
     * A fixed identifier string that is returned unchanged. The request body builders below send
     * the full query text rather than relying on it.
     */
    override fun operationId(): String = "4cdea3a2901e8a680644268b75b715636ba613191f9b26c8b3e07e28bc628224"

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * Returns the variables property that is declared further down; that property is built when
     * the instance is created.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The name of the operation.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is already the public result type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The response parser calls this mapper with a reader positioned at the response's data
     * object. Data.invoke then reads the tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key input must match the $input name in the query text, because the viewerProfile
        // field argument looks up its variable by that name.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                this["input"] = input
        }

        // Serialises the input object through its own marshaller, so the request JSON shows
        // whatever fields ProfileInput writes.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
                writer.writeObject("input", input.marshaller())
        }
    }

    /**
     * Every other parse overload ends here. The parser reads the JSON and uses responseFieldMapper
     * to build Data.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Builds a plain request that always carries the full query text and never asks for
     * persisted-query handling.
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
     * Lets the caller choose both flags instead of the fixed false and true used above.
     */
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

    /**
     * The root of the result. viewerProfile is nullable, so a null in the response gives a Data
     * whose viewerProfile is null instead of an error.
     */
    data class Data(val viewerProfile: ViewerProfile?) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewerProfile?.marshaller())
      }

        companion object {
            /**
             * The argument map tells the reader that the input argument is taken from the variable
             * named input. The true flag marks viewerProfile as optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forObject(
                    "viewerProfile",
                    "viewerProfile",
                    mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "input")),
                    true, null)
            )

            operator fun invoke(reader: ResponseReader) = Data(
                    viewerProfile = reader.readObject<ViewerProfile>(RESPONSE_FIELDS[0]) {
                        ViewerProfile(it)
                    }
            )
        }
    }

    /**
     * The viewerProfile result object. __typename is required, while user may be null.
     */
    data class ViewerProfile(
            private val __typename: String,
            val user: User?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ViewerProfile.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@ViewerProfile.user?.marshaller())
      }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
             ResponseField.forString("__typename", "__typename", null, false, null),
             ResponseField.forObject("user", "user", null, true, null)
            )

            /**
             * The !! on __typename throws a NullPointerException when the response leaves it out
             * or sets it to null.
             */
            operator fun invoke(reader: ResponseReader) = ViewerProfile(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    user = reader.readObject<User>(RESPONSE_FIELDS[1]) {
                        User(it)
                    }
            )
        }
    }

    /**
     * Holds the user's phone country code and payment settings. Both are required, unlike the
     * optional fields around them.
     */
    data class User(
            private val __typename: String,
            val phoneNumberCountryCode: String,
            val payment: Payment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@User.phoneNumberCountryCode)
        writer.writeObject(RESPONSE_FIELDS[2], this@User.payment.marshaller())
      }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false, null),
              ResponseField.forObject("payment", "payment", null, false, null)
            )

            /**
             * All three reads are forced with !!. A missing __typename, phoneNumberCountryCode or
             * payment therefore fails the whole parse.
             */
            operator fun invoke(reader: ResponseReader) = User(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    phoneNumberCountryCode = reader.readString(RESPONSE_FIELDS[1])!!,
                    payment = reader.readObject<Payment>(RESPONSE_FIELDS[2]) {
                        Payment(it)
                    }!!
            )
        }
    }

    /**
     * operator and account may be null, but available must be a list whose entries are all
     * non-null.
     */
    data class Payment(
            private val __typename: String,
            val operator: PaymentOperatorEnum?,
            val account: String?,
            val available: List<PaymentOperatorEnum>
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Payment.__typename)
        // The enum is written as its rawValue, so a null operator is written as null.
        writer.writeString(RESPONSE_FIELDS[1], this@Payment.operator?.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], this@Payment.account)
        // Each entry is written as its rawValue string, in list order.
        writer.writeList(RESPONSE_FIELDS[3], this@Payment.available) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeString(value?.rawValue)
          }
        }
      }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forEnum("operator", "operator", null, true, null),
              ResponseField.forString("account", "account", null, true, null),
              ResponseField.forList("available", "available", null, false, null)
            )

            operator fun invoke(reader: ResponseReader) = Payment(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    operator = reader.readString(RESPONSE_FIELDS[1])?.let { PaymentOperatorEnum.safeValueOf(it) },
                    account = reader.readString(RESPONSE_FIELDS[2]),
                    available = reader.readList<PaymentOperatorEnum>(RESPONSE_FIELDS[3]) {
                        // Each list item is read as a string and converted by safeValueOf. The
                        // following !! and map { it!! } throw if the list itself is null or if any
                        // converted entry is null.
                        PaymentOperatorEnum.safeValueOf(it.readString())
                    }!!.map { it!! }
            )
        }
    }
}
