/*
 * Defines a GraphQL query, taking no variables, that asks for the viewer's consent entries, each
 * with a code and a status, and maps the JSON response onto Kotlin data classes. On parsing,
 * SimpleOperationResponseParser calls responseFieldMapper, which builds Data; Data reads Viewer,
 * and Viewer reads each Consent. The marshaller methods walk the same tree to write the objects
 * back out as fields. Each nested type keeps a private RESPONSE_FIELDS array, and its reader and
 * writer must use the same indices.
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
import com.obletix.apollo.type.ConsentStatusEnum
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

class GetUserConsentListQuery : Query<GetUserConsentListQuery.Data, GetUserConsentListQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke {
      Data(it)
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does all the
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument parse overloads use the default scalar adapters; no custom scalars appear
   * in this query.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document with automatic persisted queries turned off.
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
   * Passes the caller's flags straight through, so this overload alone can request the
   * persisted-query form.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Consent(
    private val __typename: String,
    val consentCode: String,
    val status: ConsentStatusEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Consent.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Consent.consentCode)
      // The enum is written as its raw string, which is the form the reader passes to safeValueOf.
      writer.writeString(RESPONSE_FIELDS[2], this@Consent.status.rawValue)
    }

    companion object {
      /**
       * Order matters: 0 is __typename, 1 is consentCode and 2 is status. All three are declared
       * non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("consentCode", "consentCode", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null)
      )

      /**
       * Each !! throws a NullPointerException if the field is missing or null, so a Consent is
       * never built with partial data.
       */
      operator fun invoke(reader: ResponseReader): Consent = Consent(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        consentCode = reader.readString(RESPONSE_FIELDS[1])!!,
        status = reader.readString(RESPONSE_FIELDS[2])!!.let { ConsentStatusEnum.safeValueOf(it) }
      )
    }
  }

  data class Data(
    val viewer: Viewer?
  ) : Operation.Data {
    /**
     * A null viewer makes the writer write a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewer?.marshaller())
    }

    companion object {
      /**
       * Viewer is the only optional field here, so a response without it gives Data(viewer = null)
       * instead of an error.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0], {
          Viewer.invoke(it)
        })
      )
    }
  }

  data class Viewer(
    private val __typename: String,
    val consents: List<Consent>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Viewer.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Viewer.consents) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("consents", "consents", null, false, null)
      )

      /**
       * The first !! fails if consents is absent, and map { it!! } fails on any null element. An
       * empty JSON array gives an empty list.
       */
      operator fun invoke(reader: ResponseReader): Viewer = Viewer(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        consents = reader.readList<Consent>(RESPONSE_FIELDS[1]) {
          it.readObject<Consent> {
            Consent.invoke(it)
          }
        }!!.map { it!! }
      )
    }
  }

  companion object {
    /**
     * Sent as the operation identifier when request bodies are composed.
     */
    private const val OPERATION_ID: String = "b7cd7d11e76bf13d136bf15101f33e69e59ca25ca96f859a1a7ce97da8a2f3cf"

    /**
     * Minified once, when the companion is initialised, and reused by every request body that
     * includes the document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetUserConsentListQuery {
          |  viewer {
          |    __typename
          |    consents {
          |      __typename
          |      consentCode
          |      status
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Must match the operation name in the query text above.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetUserConsentListQuery"
    }

  }
}
