/*
 * Defines a GraphQL mutation that sends a SuggestBarcodeProductInput and reads back a result that
 * is either a GenericError, with a code and a message, or a Product carried as a ProductFragment.
 * The outer class gives the Apollo client the query text, operation id, name and variables, and it
 * builds request bodies and parses response bytes by passing itself to Apollo's composer and
 * parser. Parsing runs from Data into SuggestBarcodeProduct, which reads __typename and then tries
 * each type-conditioned fragment. Each nested type keeps a RESPONSE_FIELDS table that its invoke
 * factory reads by index and its marshaller writes back in the same order.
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
import com.obletix.apollo.fragment.ProductFragment
import com.obletix.apollo.type.SuggestBarcodeProductInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * As a data class, two mutations with equal input compare equal, and Data serves as both the raw
 * and the wrapped result type.
 */
data class SetProductMutation(val input: SuggestBarcodeProductInput) : Mutation<SetProductMutation.Data, SetProductMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "input" must match the $input variable in QUERY_DOCUMENT and the variableName in
        // Data.RESPONSE_FIELDS, or the variable will not bind and cache keys will not resolve.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["input"] = input
            return result
        }

        // Serializes the input as a nested JSON object under "input" by delegating to the input
        // type's own marshaller.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeObject("input", input.marshaller())
            }
        }
    }


    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Apollo hands this mapper a reader positioned on the response's data object, and Data.invoke
     * turns it into the typed tree.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    /**
     * Returns its argument unchanged because both the raw and the wrapped data type are Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other parse overloads all end here; the shared parser reads the JSON, feeds the data
     * object through responseFieldMapper and gathers any errors into the Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writing the bytes into an okio Buffer lets them be read as a BufferedSource by the overload
     * above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default adapters, which suit responses that need no custom scalar mapping.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Automatic persisted queries are off and the full query text is always included in this body.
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
     * The flags go straight to the composer, so a caller can, for example, ask for a
     * persisted-query request that omits the document text.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * The root of the response; suggestBarcodeProduct is nullable because its field is declared
     * optional.
     */
    data class Data(val suggestBarcodeProduct: SuggestBarcodeProduct?) : Operation.Data {
      /**
       * When suggestBarcodeProduct is null, the safe call passes a null marshaller, so the field
       * is written as null.
       */
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.suggestBarcodeProduct?.marshaller())
      }

        companion object {
            /**
             * The arguments map marks the input argument as a reference to the variable named
             * "input", which is resolved from variables().valueMap() when a cache key is built.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            fieldName = "suggestBarcodeProduct",
                            responseName = "suggestBarcodeProduct",
                            arguments = mapOf<String, Any>(
                                    "input" to
                                            mapOf(
                                                    "kind" to "Variable",
                                                    "variableName" to "input"
                                            )
                            ),
                            optional = true,
                            conditions = null
                    )
            )

            /**
             * readObject gives the lambda a reader scoped to the nested object and returns null
             * when the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return with(reader) { Data(
                        suggestBarcodeProduct = reader.readObject<SuggestBarcodeProduct>(RESPONSE_FIELDS[0]) { reader ->
                            SuggestBarcodeProduct(reader)
                        }
                ) }
            }
        }
    }

    /**
     * Holds the result in its polymorphic form, where __typename decides which of the two typed
     * views is filled.
     */
    data class SuggestBarcodeProduct(
            val __typename: String,
            val asGenericError: AsGenericError?,
            val asProduct: AsProduct?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SuggestBarcodeProduct.__typename)
            // The fragments are written after __typename in the same order as RESPONSE_FIELDS, and
            // only the view that was read is non-null.
            writer.writeFragment(this@SuggestBarcodeProduct.asGenericError?.marshaller())
            writer.writeFragment(this@SuggestBarcodeProduct.asProduct?.marshaller())
        }

        companion object {
            /**
             * Index 0 is the plain __typename, and indexes 1 and 2 are fragment entries guarded by
             * type conditions. For example, with __typename "Product" the GenericError condition
             * fails, so asGenericError is null, while the Product condition matches and AsProduct
             * is built from the same reader.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            fieldName = "__typename",
                            responseName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    ),
                    ResponseField.forFragment(
                            fieldName = "__typename",
                            responseName = "__typename",
                            conditions = listOf(
                                    ResponseField.Condition.typeCondition(arrayOf("GenericError"))
                            )
                    ),
                    ResponseField.forFragment(
                            fieldName = "__typename",
                            responseName = "__typename",
                            conditions = listOf(
                                    ResponseField.Condition.typeCondition(arrayOf("Product"))
                            )
                    )
            )

            /**
             * The !! throws a NullPointerException if the response lacks __typename, which the
             * field table declares non-optional.
             */
            operator fun invoke(reader: ResponseReader): SuggestBarcodeProduct {
                return with(reader) { SuggestBarcodeProduct(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        asGenericError = reader.readFragment<AsGenericError>(RESPONSE_FIELDS[1]) { reader ->
                            AsGenericError(reader)
                        },
                        asProduct = reader.readFragment<AsProduct>(RESPONSE_FIELDS[2]) { reader ->
                            AsProduct(reader)
                        }
                ) }
            }
        }
    }

    /**
     * The fields for the GenericError branch, all non-null.
     */
    data class AsGenericError(
            val __typename: String,
            val code: Int,
            val message: String
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsGenericError.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@AsGenericError.code)
        writer.writeString(RESPONSE_FIELDS[2], this@AsGenericError.message)
      }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            fieldName = "__typename",
                            responseName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    ),
                    ResponseField.forInt(
                            fieldName = "code",
                            responseName = "code",
                            arguments = null,
                            optional = false,
                            conditions = null
                    ),
                    ResponseField.forString(
                            fieldName = "message",
                            responseName = "message",
                            arguments = null,
                            optional = false,
                            conditions = null
                    )
            )

            /**
             * Each !! throws if the server omits code or message, both of which are declared
             * non-optional.
             */
            operator fun invoke(reader: ResponseReader): AsGenericError {
                return with(reader) { AsGenericError(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        code = reader.readInt(RESPONSE_FIELDS[1])!!,
                        message = reader.readString(RESPONSE_FIELDS[2])!!
                ) }
            }
        }
    }

    /**
     * The Product branch, in which the product data sits in Fragments and not in fields of its
     * own.
     */
    data class AsProduct(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsProduct.__typename)
            this@AsProduct.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            fieldName = "__typename",
                            responseName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    ),
                    ResponseField.forString(
                            fieldName = "__typename",
                            responseName = "__typename",
                            arguments = null,
                            optional = false,
                            conditions = null
                    )
            )

            /**
             * Fragments reads from this same reader because the spread ProductFragment fields live
             * in the same JSON object as __typename, not in a nested one.
             */
            operator fun invoke(reader: ResponseReader): AsProduct {
                return with(reader) { AsProduct(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(reader)
                ) }
            }
        }

        /**
         * Wraps the ProductFragment spread so that the generated fragment class can be shared with
         * other operations.
         */
        data class Fragments(val productFragment: ProductFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.productFragment.marshaller())
            }

            companion object {
                /**
                 * No type condition is set, because AsProduct is only built once the Product
                 * condition has matched.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment(
                                fieldName = "__typename",
                                responseName = "__typename",
                                conditions = null
                        )
                )

                /**
                 * readFragment returns a nullable value, and the !! turns a missing fragment into
                 * a NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return with(reader) { Fragments(
                            productFragment = reader.readFragment<ProductFragment>(RESPONSE_FIELDS[0]) { reader ->
                                ProductFragment(reader)
                            }!!
                    ) }
                }
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String = "f7046fb23662b65fde62d5bd989a13a0a39d2b058323dbb47009e5704c0fb01e"

        /**
         * Minified once when the companion is initialized. ${'$'} puts a literal dollar sign into
         * the raw string so $input is not read as a Kotlin template. The selection set here must
         * match the RESPONSE_FIELDS tables and ProductFragment's reader.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
          mutation SetProduct(${'$'}input: SuggestBarcodeProductInput!) {
            suggestBarcodeProduct(input: ${'$'}input) {
              __typename
              ... on GenericError {
                code
                message
              }
              ... on Product {
                ...ProductFragment
              }
            }
          }
          fragment ProductFragment on Product {
            __typename
            id
            barcode {
              __typename
              type
              value
            }
            brand
            manufacturer
            product
            packaging {
              __typename
              size
              sizeUnit
              format
            }
            images {
              __typename
              url
              width
              height
            }
          }
        """.trimIndent()
        )

        /**
         * The name "SetProduct" matches the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SetProduct"
        }
    }
}
