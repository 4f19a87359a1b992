/*
 * Defines a GraphQL query that asks the server for one country's restriction flags by country code
 * and turns the reply into typed objects. The caller's code string becomes the single "input"
 * variable, exposed both as a map and through a marshaller that writes it as a string. Request
 * bodies are built by OperationRequestBodyComposer from this operation, its minified query text
 * and its variables. Replies pass through SimpleOperationResponseParser into responseFieldMapper,
 * which builds Data and then Country by reading fields in RESPONSE_FIELDS order. Data and Country
 * write themselves back out through marshallers that use the same field arrays.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

data class GetCountryRestrictionsQuery(
  val input: String
) : Query<GetCountryRestrictionsQuery.Data, GetCountryRestrictionsQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips it; the anonymous object reads input from the
   * enclosing query each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call with one entry, e.g. input "DE" gives {"input" to "DE"}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["input"] = input
      return result
    }

    // Writes the same value under the same name, which must match the $input variable declared in
    // QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter): Unit {
        writer.writeString("input", input)
      }
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer and delegates, so every parse overload ends in
   * SimpleOperationResponseParser; overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This default always sends the full query text with automatic persisted queries off; the
   * three-argument overload below lets the caller choose both flags.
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
  ): ByteString =  OperationRequestBodyComposer.compose(
      operation = this,
      withQueryDocument = withQueryDocument,
      autoPersistQueries = autoPersistQueries,
      scalarTypeAdapters = scalarTypeAdapters
    )



  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): GetCountryRestrictionsQuery.Data =
        GetCountryRestrictionsQuery.Data.invoke(responseReader)
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returned as a fixed string; nothing here derives it from the query text.
   */
  override fun operationId(): String =
      "0ce5e6596acf5caef65c4eb15ea6572b548b286a2ba1679380594946c3a46981"

  data class Data(
    val country: Country?
  ) : Operation.Data {
    /**
     * A null country writes a null object under the "country" field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.country?.marshaller())
    }

    companion object {
      /**
       * The argument map tells Apollo that the countryCode argument takes its value from the
       * "input" variable; the true flag marks country as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("country", "country", mapOf<String, Any>(
          "countryCode" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "input"
          )
        ), true, null)
      )


      operator fun invoke(reader: ResponseReader): Data {
        // The lambda builds Country from the nested reader; the result may be null because the
        // field is declared optional.
        return Data(reader.readObject<Country>(RESPONSE_FIELDS[0]) { reader ->
          Country.invoke(reader)
        })
      }
    }
  }

  data class Country(
    val __typename: String,
    val countryCode: String,
    val allowed: Boolean,
    val captchaRequired: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Country.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Country.countryCode)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Country.allowed)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@Country.captchaRequired)
    }

    companion object {
      /**
       * Order matters: marshaller and invoke index these by position, so reordering swaps fields.
       * Only captchaRequired is optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("countryCode", "countryCode", null, false, null),
        ResponseField.forBoolean("allowed", "allowed", null, false, null),
        ResponseField.forBoolean("captchaRequired", "captchaRequired", null, true, null)
      )


      operator fun invoke(reader: ResponseReader): Country {
        // The !! on the first three reads throws a NullPointerException if the reply lacks a
        // required field; captchaRequired stays nullable.
        return Country(__typename = reader.readString(RESPONSE_FIELDS[0])!!,countryCode =
      reader.readString(RESPONSE_FIELDS[1])!!,allowed = reader.readBoolean(RESPONSE_FIELDS[2])!!,captchaRequired
      = reader.readBoolean(RESPONSE_FIELDS[3]))
      }
    }
  }

  companion object {
    /**
     * Minified once when the class loads; the backslash before each $ stops Kotlin string
     * templating so a literal $input reaches the server.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetCountryRestrictions(\$input: String!) {\n  country(countryCode: \$input) {\n    __typename\n    countryCode\n    allowed\n    captchaRequired\n  }\n}"
    )

    /**
     * Must match the operation name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetCountryRestrictions"
    }
  }
}
