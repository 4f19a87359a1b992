/*
 * Defines a GraphQL mutation for the Apollo client that sends one CancelSubmissionInput as the
 * variable "input" and reads back only the __typename of the cancelSubmission result. On the
 * request side, variables() and composeRequestBody hand the minified document and the marshalled
 * input to OperationRequestBodyComposer. On the response side, parse delegates to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data builds the
 * nested CancelSubmission from a ResponseReader. Equality and hashing of the operation depend only
 * on input.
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
import com.obletix.apollo.type.CancelSubmissionInput
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

class DeleteConversationMutation(val input: CancelSubmissionInput) : Mutation<DeleteConversationMutation.Data, DeleteConversationMutation.Data, Operation.Variables> {

  /**
   * Holds the only field the document selects under cancelSubmission, and its marshaller writes
   * that field back out under the same response name.
   */
  class CancelSubmission(private val __typename: String) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is CancelSubmission) return false
      val that = other as CancelSubmission?
      return this.__typename == that!!.__typename
    }

    override fun hashCode(): Int = this.__typename.hashCode()

    override fun toString(): String = "CancelSubmission(__typename=$__typename)"

    companion object {

      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null))

      operator fun invoke(reader: ResponseReader): CancelSubmission = reader.run {
        // RESPONSE_FIELDS marks __typename as non-optional, so the !! throws if a response carries
        // null for it instead of building an object with a null name.
        CancelSubmission(readString(RESPONSE_FIELDS[0])!!)
      }
    }

  }

  /**
   * cancelSubmission is nullable because its response field is declared optional with true, so a
   * null result still yields a Data.
   */
  class Data(val cancelSubmission: CancelSubmission?) : Operation.Data {

    /**
     * A null cancelSubmission gives writeObject a null marshaller, which writes the field as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.cancelSubmission?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Data) return false
      // Two Data objects whose cancelSubmission values are both null compare equal, which matches
      // hashCode returning 0 for null.
      val that = other as Data?
      return (if (this.cancelSubmission != null) this.cancelSubmission == that!!.cancelSubmission else
          that!!.cancelSubmission == null)
    }

    override fun hashCode(): Int = cancelSubmission?.hashCode() ?: 0

    override fun toString(): String = "Data(cancelSubmission=$cancelSubmission)"

    companion object {

      /**
       * The arguments map binds the field's input argument to the operation variable named
       * "input", the same name used by $input in QUERY_DOCUMENT and by the variables object.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("cancelSubmission",
          "cancelSubmission",
          mapOf("input" to mapOf("kind" to "Variable","variableName" to "input")),
          true, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(readObject<CancelSubmission>(RESPONSE_FIELDS[0]) {  reader -> CancelSubmission(reader) })
      }
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap exposes the raw input object, while marshaller serializes the same input through
    // its own marshaller, and both use the key "input".
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["input"] = this@DeleteConversationMutation.input
    }

    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke {
          it.writeObject("input", this@DeleteConversationMutation.input.marshaller())
        }
  }

  override fun operationId(): String =
      "7cb32f1580e54b892d3a47371481af579dc213ce058139552350e7783389f865"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The operation's data type and its wrapped type are both Data, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and then reuses the BufferedSource overload, while the
   * two overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload always embeds the full query document and turns off automatic persisted queries,
   * and the three-argument overload below lets the caller choose both flags.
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
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Identity is defined by input alone, so two mutations built from equal inputs are equal and
   * hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is DeleteConversationMutation) return false
    val that = other as DeleteConversationMutation?
    return this.input == that!!.input
  }

  override fun hashCode(): Int = this.input.hashCode()

  override fun toString(): String = "DeleteConversationMutation(input=$input)"

  companion object {

    /**
     * The document is minified once when the companion loads, and each \$ escape keeps Kotlin from
     * treating it as a string template, so the text holds a literal $input.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation DeleteConversation(\$input: CancelSubmissionInput!) {\n"
            + "  cancelSubmission(input: \$input) {\n"
            + "    __typename\n"
            + "  }\n"
            + "}"
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteConversation"
    }
  }
}
