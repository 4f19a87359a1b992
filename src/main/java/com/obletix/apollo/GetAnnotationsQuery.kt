/*
 * Builds and parses one GraphQL query that sends a list of annotator names and a content string to
 * the annotate field, then reads back a list of objects with type name, kind and name. The
 * constructor values feed the variables object, whose value map and marshaller put them into the
 * request body built by OperationRequestBodyComposer. Responses go through
 * SimpleOperationResponseParser, which uses the response field mapper and so Data.invoke, which in
 * turn builds each Annotate from its reader. Equality and hashing depend only on the two
 * constructor values.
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
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

class GetAnnotationsQuery(
  val annotators: List<String>,
  val content: String
) : Query<GetAnnotationsQuery.Data, GetAnnotationsQuery.Data, Operation.Variables> {

  companion object {
    /**
     * Minified once per class load; the names $annotators and $content must match the keys in
     * valueMap, the marshaller and the variableName entries in Data's field arguments.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetAnnotationsQuery(\$annotators: [String!]!, \$content: String!) {\n" +
            "  annotate(content: \$content, annotators: \$annotators) {\n" +
            "    __typename\n" +
            "    kind\n" +
            "    name\n" +
            "  }\n" +
            "}"
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetAnnotationsQuery"
    }
  }

  /**
   * Marked transient so Java serialization skips this field; it is built per instance from the
   * constructor values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf(
        "annotators" to annotators,
        "content" to content
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("annotators") { listItemWriter ->
        annotators.forEach { value -> listItemWriter.writeString(value) }
      }
      writer.writeString("content", content)
    }
  }

  override fun operationId(): String = "dcb409214bc5cd9f1bb85edaedf8577dc25d7b42e722bf24c419fbee24a0962b"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data and the wrapped type are the same class, so the parsed data passes through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and hands it to the BufferedSource overload, so both byte
   * paths end in SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT; this query uses only
   * String values.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload always includes the full query document and turns automatic persisted queries
   * off; the three-argument overload lets callers choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersist,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Compares only annotators and content, so two queries with equal lists in the same order and
   * the same text are equal.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is GetAnnotationsQuery) return false

    if (annotators != o.annotators) return false
    if (content != o.content) return false
    return true
  }

  /**
   * Mixes the two hashes with multiplier 31: list hash 1 and content hash 2 give 31 * 1 + 2 = 33.
   */
  override fun hashCode(): Int {
    var result = annotators.hashCode()
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String {
    return "GetAnnotationsQuery(annotators=$annotators, content=$content)"
  }

  data class Data(
    val annotate: List<Annotate>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.annotate) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      /**
       * The single field is marked optional, so a missing annotate reads as null rather than
       * failing; its arguments refer to the two query variables by name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("annotate", "annotate", mapOf<String, Any?>(
              "content" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "content"
              ),
              "annotators" to mapOf<String, Any?>(
                  "kind" to "Variable",
                  "variableName" to "annotators"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null list stays null; each item is read through Annotate.invoke, and the !! throws
        // NullPointerException if any item comes back null.
        val res0 = reader.readList<Annotate>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<Annotate> { reader -> Annotate.invoke(reader) }
        }?.map { it!! }
        return Data(res0)
      }
    }
  }

  data class Annotate(
    val __typename: String,
    val kind: String,
    val name: String
  ) {
    /**
     * Writes the three strings in the same order as RESPONSE_FIELDS, each by its index.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Annotate.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Annotate.kind)
      writer.writeString(RESPONSE_FIELDS[2], this@Annotate.name)
    }

    companion object {
      /**
       * All three fields are declared non-optional and take no arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("kind", "kind", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Annotate {
        // If readString returns null, the !! throws, so a response lacking any of the three fields
        // fails to parse.
        val res0 = reader.readString(RESPONSE_FIELDS[0])!!
        val res1 = reader.readString(RESPONSE_FIELDS[1])!!
        val res2 = reader.readString(RESPONSE_FIELDS[2])!!
        return Annotate(res0, res1, res2)
      }
    }
  }
}
