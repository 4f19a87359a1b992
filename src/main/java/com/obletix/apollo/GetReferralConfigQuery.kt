/*
 * Sends one GraphQL query for the viewer's phone country code, referral codes and nested referral
 * payout scheme, and turns the reply into a tree of Data, Viewer and ReferralScheme objects.
 * Incoming bytes reach parse, which passes them with this operation to
 * SimpleOperationResponseParser. That parser calls responseFieldMapper to build Data, whose
 * companion invoke reads viewer and hands off to Viewer's invoke, which in turn hands off to
 * ReferralScheme's. Each of the three classes keeps a RESPONSE_FIELDS array whose indices are
 * shared by its reader and its marshaller, so reading and writing walk the fields in the same
 * order.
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
import okio.ByteString
import org.intellij.lang.annotations.Language
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

class GetReferralConfigQuery : Query<GetReferralConfigQuery.Data, GetReferralConfigQuery.Data, Operation.Variables> {

    /**
     * Fixed identifier for this operation, returned unchanged on every call because the query
     * takes no variables.
     */
    override fun operationId(): String = "db2289595ed255463d93322eed6e2bce457cc7f45a755386f38c393e49b48a66"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The query declares no variables, so the shared empty set is returned and the request body
     * carries none.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * The response parser calls this mapper with a reader at the data object, and Data.invoke
     * reads everything below it from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }

    /**
     * Data is already the type callers receive, so wrapping returns its argument unchanged, and
     * null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer so that the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT when no adapters are given; the ByteString overload below
     * does the same and then goes through a Buffer.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Default request shape: automatic persisted queries off and the minified query text included,
     * so the body carries the query itself.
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
     * Passes both flags straight to the composer, whereas the overload above fixes them to false
     * and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    class Data(val viewer: Viewer?) : Operation.Data {
      /**
       * Writes viewer under the field at index 0; a null viewer gives a null marshaller, so the
       * field is written as null.
       */
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewer?.marshaller())
      }


        override fun toString(): String = "Data(viewer=$viewer)"

        /**
         * Hash is 0 when viewer is null, which agrees with equals treating two null viewers as
         * equal.
         */
        override fun hashCode(): Int = viewer?.hashCode() ?: 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return viewer == other.viewer
        }

        companion object {
            /**
             * Arguments are response name, field name, arguments, optional flag and conditions;
             * true here lets viewer be absent, matching its nullable type.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject(
                            "viewer",
                            "viewer",
                            null,
                            true,
                            null
                    )
            )

            /**
             * Reads the viewer object and builds a Viewer from the nested reader only if one is
             * present.
             */
            operator fun invoke(reader: ResponseReader): GetReferralConfigQuery.Data {
                return Data(
                        viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { reader -> GetReferralConfigQuery.Viewer(reader) }
                )
            }
        }
    }

    /**
     * Holds the fields of the viewer object; referralScheme is private, so outside code reaches it
     * only through toString, equals and the marshaller.
     */
    class Viewer(
        private val __typename: String,
        val phoneNumberCountryCode: String,
        val referalCode: String?,
        private val referralScheme: GetReferralConfigQuery.ReferralScheme?,
        val ownReferalCode: String
    ) {
      /**
       * Writes the fields in the same index order that the companion reads them, so reordering
       * RESPONSE_FIELDS without updating both would pair values with the wrong field names.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Viewer.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Viewer.phoneNumberCountryCode)
        writer.writeString(RESPONSE_FIELDS[2], this@Viewer.referalCode)
        writer.writeObject(RESPONSE_FIELDS[3], this@Viewer.referralScheme?.marshaller())
        writer.writeString(RESPONSE_FIELDS[4], this@Viewer.ownReferalCode)
      }


        override fun toString(): String = "Viewer(" +
                "__typename=$__typename, " +
                "phoneNumberCountryCode=$phoneNumberCountryCode, " +
                "referalCode=$referalCode, " +
                "referralScheme=$referralScheme, " +
                "ownReferalCode=$ownReferalCode)"

        /**
         * Combines all five fields in constructor order with the 31 multiplier; nullable fields
         * add 0 when null, so Viewers that are equal always hash equally.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + phoneNumberCountryCode.hashCode()
            result = 31 * result + (referalCode?.hashCode() ?: 0)
            result = 31 * result + (referralScheme?.hashCode() ?: 0)
            result = 31 * result + ownReferalCode.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Viewer) return false

            // Compares every field, including the nested ReferralScheme through its own equals.
            return __typename == other.__typename
                    && phoneNumberCountryCode == other.phoneNumberCountryCode
                    && referalCode == other.referalCode
                    && referralScheme == other.referralScheme
                    && ownReferalCode == other.ownReferalCode
        }

        companion object {
            /**
             * The optional flag is false for __typename, phoneNumberCountryCode and
             * ownReferalCode, which matches their non-null types, and true for referalCode and
             * referralScheme.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(
                            "__typename",
                            "__typename",
                            null,
                            false,
                            null
                    ),
                    ResponseField.forString(
                            "phoneNumberCountryCode",
                            "phoneNumberCountryCode",
                            null,
                            false,
                            null
                    ),
                    ResponseField.forString(
                            "referalCode",
                            "referalCode",
                            null,
                            true,
                            null
                    ),
                    ResponseField.forObject(
                            "referralScheme",
                            "referralScheme",
                            null,
                            true,
                            null
                    ),
                    ResponseField.forString(
                            "ownReferalCode",
                            "ownReferalCode",
                            null,
                            false,
                            null
                    )
            )

            /**
             * Each !! on the three required strings throws NullPointerException if the reader
             * yields null for it, so construction stops with an exception rather than producing a
             * partial Viewer.
             */
            operator fun invoke(reader: ResponseReader): GetReferralConfigQuery.Viewer {
                return Viewer(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        phoneNumberCountryCode = reader.readString(RESPONSE_FIELDS[1])!!,
                        referalCode = reader.readString(RESPONSE_FIELDS[2]),
                        referralScheme = reader.readObject<ReferralScheme>(RESPONSE_FIELDS[3]) { reader -> GetReferralConfigQuery.ReferralScheme(reader) },
                        ownReferalCode = reader.readString(RESPONSE_FIELDS[4])!!
                )
            }
        }
    }

    /**
     * Payout terms of the scheme; all four properties are private, so they are visible outside
     * only through toString, equals, hashCode and the marshaller.
     */
    class ReferralScheme(
        private val __typename: String,
        private val payoutCurrency: String,
        private val payoutCurrencySymbol: String?,
        private val payoutValue: Double
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ReferralScheme.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@ReferralScheme.payoutCurrency)
        writer.writeString(RESPONSE_FIELDS[2], this@ReferralScheme.payoutCurrencySymbol)
        writer.writeDouble(RESPONSE_FIELDS[3], this@ReferralScheme.payoutValue)
      }


        override fun toString(): String = "ReferralScheme(" +
                "__typename=$__typename, " +
                "payoutCurrency=$payoutCurrency, " +
                "payoutCurrencySymbol=$payoutCurrencySymbol, " +
                "payoutValue=$payoutValue)"

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + payoutCurrency.hashCode()
            result = 31 * result + (payoutCurrencySymbol?.hashCode() ?: 0)
            // Double.hashCode comes from the value's bit pattern, which agrees with the compareTo
            // test in equals below.
            result = 31 * result + payoutValue.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReferralScheme) return false

            // payoutValue is compared with compareTo rather than ==, so 0.0 and -0.0 count as
            // unequal and two NaN values count as equal; this matches Double.hashCode, so objects
            // that are equal keep equal hashes.
            return __typename == other.__typename
                    && payoutCurrency == other.payoutCurrency
                    && payoutCurrencySymbol == other.payoutCurrencySymbol
                    && payoutValue.compareTo(other.payoutValue) == 0
        }

        companion object {
            /**
             * payoutCurrencySymbol is the only optional field here; the other three must be
             * present.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(
                            "__typename",
                            "__typename",
                            null,
                            false,
                            null
                    ),
                    ResponseField.forString(
                            "payoutCurrency",
                            "payoutCurrency",
                            null,
                            false,
                            null
                    ),
                    ResponseField.forString(
                            "payoutCurrencySymbol",
                            "payoutCurrencySymbol",
                            null,
                            true,
                            null
                    ),
                    ResponseField.forDouble(
                            "payoutValue",
                            "payoutValue",
                            null,
                            false,
                            null
                    )
            )

            /**
             * Like the required strings, payoutValue uses !!, so a null from readDouble throws
             * before any ReferralScheme is built.
             */
            operator fun invoke(reader: ResponseReader): GetReferralConfigQuery.ReferralScheme {
                return ReferralScheme(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        payoutCurrency = reader.readString(RESPONSE_FIELDS[1])!!,
                        payoutCurrencySymbol = reader.readString(RESPONSE_FIELDS[2]),
                        payoutValue = reader.readDouble(RESPONSE_FIELDS[3])!!
                )
            }
        }
    }

    companion object {
        private val OPERATION_NAME: OperationName = object : OperationName {
            // Name reported for the operation; it matches the query name declared in
            // QUERY_DOCUMENT.
            override fun name(): String = "GetReferralConfig"
        }

        /**
         * trimIndent strips the shared leading spaces and minify then compacts the text; every
         * field selected here must match a RESPONSE_FIELDS entry, because the readers look values
         * up by those response names.
         */
        @Language("GraphQL") private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
                    query GetReferralConfig {
                      viewer {
                        __typename
                        phoneNumberCountryCode
                        referalCode
                        referralScheme {
                          __typename
                          payoutCurrency
                          payoutCurrencySymbol
                          payoutValue
                        }
                        ownReferalCode
                      }
                    }
                    """.trimIndent())
    }
}
