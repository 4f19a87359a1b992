/*
 * Defines a GraphQL query that looks up one product by a barcode input and maps the reply into
 * typed Kotlin objects. Outbound, the composeRequestBody overloads pass this operation to
 * OperationRequestBodyComposer, which pairs the minified query document with the variables object
 * built from barcode. Inbound, every parse overload ends in SimpleOperationResponseParser, which
 * calls responseFieldMapper and builds Data, then Product, then Fragments, then ProductFragment
 * from the same reader. The marshaller methods walk that chain in reverse and write each object
 * back out field by field.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.fragment.ProductFragment
import com.obletix.apollo.type.BarcodeInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

data class GetProductQuery(val barcode: BarcodeInput) : Query<GetProductQuery.Data, GetProductQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = "3f9a7fe2388bd3fbb552da858d0cbe8b2f45cf2d3d97a3541c1e462deecba214"

  /**
   * Data serves as both the raw and the wrapped result type, so wrapping hands back the parsed
   * object unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new okio Buffer so this overload can reuse the BufferedSource
   * path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload always sends the full query document and never asks for persisted queries; use
   * the three-argument overload to choose otherwise.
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
    operation = this,
    withQueryDocument = withQueryDocument,
    autoPersistQueries = autoPersistQueries,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The parser calls this with the root reader, and the Data companion's invoke does the actual
   * reading.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  data class Data(
    val product: Product?
  ) : Operation.Data {
    /**
     * A null product is written as a null object, because the field is declared nullable.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.product?.marshaller())
    }

    companion object {
      /**
       * The product field takes the argument barcode, bound to the query variable $barcode.
       * Because the field is nullable, an absent product gives Data.product == null rather than a
       * failure.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("product", "product", mapOf<String, Any>(
          "barcode" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "barcode"
          )
        ), true, null)
      )

      operator  fun invoke(reader: ResponseReader): Data {
        return Data(
          product = reader.readObject<Product>(RESPONSE_FIELDS[0]) { reader ->
            Product(reader)
          }
        )
      }
    }
  }

  data class Product(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment fields go into the same writer, so all of
     * them land in one flat object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Product.__typename)
      this@Product.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is declared non-null, so a missing value throws at the !!. Fragments read from
       * this same reader, because a fragment spread adds no nesting level.
       */
      operator  fun invoke(reader: ResponseReader): Product {
        return Product(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }

    data class Fragments(
      val productFragment: ProductFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.productFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field is keyed on __typename and has no type conditions, so ProductFragment
         * is read for every typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * If the reader yields no fragment, the !! throws NullPointerException instead of building
         * a Fragments with a null value.
         */
        operator  fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            productFragment = reader.readFragment<ProductFragment>(RESPONSE_FIELDS[0]) {
                                            reader -> ProductFragment(reader) }!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * The ${"$"} form puts a literal $ into the raw string, and trimMargin strips the leading |
     * margins. The ProductFragment definition must travel with the query, because the query
     * spreads ...ProductFragment.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query GetProduct(${"$"}barcode: BarcodeInput!) {
        |  product(barcode: ${"$"}barcode) {
        |    __typename
        |    ...ProductFragment
        |  }
        |}
        |fragment ProductFragment on Product {
        |  __typename
        |  id
        |  barcode {
        |    __typename
        |    type
        |    value
        |  }
        |  brand
        |  manufacturer
        |  product
        |  packaging {
        |    __typename
        |    size
        |    sizeUnit
        |    format
        |  }
        |  images {
        |    __typename
        |    url
        |    width
        |    height
        |  }
        |}
      """.trimMargin())

    /**
     * This name has to match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetProduct"
    }
  }

  /**
   * The backing field is marked transient so Java serialization skips it; its contents come
   * entirely from barcode.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call builds a fresh map holding the BarcodeInput object itself, not a serialized copy.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["barcode"] = barcode
      return result
    }

    // barcode is written as a nested input object through its own marshaller, so the composed
    // request body holds its fields under the "barcode" key.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
          writer.writeObject("barcode", barcode.marshaller())
      }
    }
  }
}
