/*
 * Sends the SetPostLike GraphQL mutation through the Apollo runtime and turns its reply into typed
 * Kotlin objects. The outer class holds one ToggleLikeInput, exposes it as the single "input"
 * variable, and hands the query text, operation id and name to the runtime. Request bodies are
 * built by OperationRequestBodyComposer from this object. Replies go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data and then
 * ToggleLikePosts. Each nested class keeps a RESPONSE_FIELDS table, and its reader and marshaller
 * both index into that table in the same order.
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
import com.obletix.api.type.ToggleLikeInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * The constructor's input is the only per-instance state, so every other member is either constant
 * or derived from it.
 */
class SetPostLikeMutation(val input: ToggleLikeInput) : Mutation<SetPostLikeMutation.Data, SetPostLikeMutation.Data,
        Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The "input" key must match the ${'$'}input variable declared in QUERY_DOCUMENT and the
    // variableName in Data's field arguments, or the server would not receive the argument.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("input" to input)

    // Serialising the variable is left to input.marshaller(), which writes the object's own fields
    // under the "input" key.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  /**
   * The parser calls this with a reader positioned at the response's data object, and Data.invoke
   * pulls the toggleLikePosts field from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * The raw and wrapped data types are both Data, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a fresh okio Buffer so that it can reuse the BufferedSource
   * overload. The two overloads without adapters below use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Automatic persisted queries are turned off here and the full query text is sent. The
   * three-argument overload below lets the caller choose both settings.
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
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Equality looks only at input, so two mutations built from equal inputs compare equal. hashCode
   * also uses only input, which keeps the two consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetPostLikeMutation) return false

    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetPostLikeMutation(input=$input)"

  class Data(val toggleLikePosts: ToggleLikePosts?) : Operation.Data {
    /**
     * When toggleLikePosts is null, a null object is written under the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.toggleLikePosts?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (toggleLikePosts != other.toggleLikePosts) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so a Data with no result hashes to
     * 0.
     */
    override fun hashCode(): Int = toggleLikePosts.hashCode()

    override fun toString(): String = "Data(toggleLikePosts=$toggleLikePosts)"

    companion object {
      /**
       * The final true marks the field as nullable. The argument map tells the runtime to fill the
       * field's input argument from the operation variable named input.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("toggleLikePosts", "toggleLikePosts", mapOf("input" to
              mapOf("kind" to "Variable", "variableName" to "input")), true, null)
      )

      /**
       * The lambda runs only when the field holds an object, so a null or missing field leaves
       * toggleLikePosts null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          toggleLikePosts = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              ToggleLikePosts(reader)
          }
      )
    }
  }

  /**
   * Only code is public. The other fields can be observed only through marshaller, equals and
   * toString.
   */
  class ToggleLikePosts(
    private val __typename: String,
    private val clientMutationId: String?,
    val code: Int?,
    private val message: String?,
    private val status: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ToggleLikePosts.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ToggleLikePosts.clientMutationId)
      writer.writeInt(RESPONSE_FIELDS[2], this@ToggleLikePosts.code)
      writer.writeString(RESPONSE_FIELDS[3], this@ToggleLikePosts.message)
      writer.writeString(RESPONSE_FIELDS[4], this@ToggleLikePosts.status)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToggleLikePosts) return false

      if (__typename != other.__typename) return false
      if (clientMutationId != other.clientMutationId) return false
      if (code != other.code) return false
      if (message != other.message) return false
      if (status != other.status) return false
      return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, counting null as 0. With h =
     * __typename.hashCode() and the other four fields null, the result is 31^4 × h = 923521 × h,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (clientMutationId?.hashCode() ?: 0)
      result = 31 * result + (code?.hashCode() ?: 0)
      result = 31 * result + (message?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ToggleLikePosts(__typename=$__typename, clientMutationId=$clientMutationId, code=$code, message=$message, status=$status)"

    companion object {
      /**
       * __typename is the only field declared non-nullable (false). Indices 0 to 4 here must stay
       * aligned with the marshaller and invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationId", "clientMutationId", null, true, null),
          ResponseField.forInt("code", "code", null, true, null),
          ResponseField.forString("message", "message", null, true, null),
          ResponseField.forString("status", "status", null, true, null)
      )

      /**
       * The !! throws a NullPointerException if the reply lacks __typename. The other four fields
       * stay null when they are absent.
       */
      operator fun invoke(reader: ResponseReader): ToggleLikePosts = ToggleLikePosts(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          clientMutationId = reader.readString(RESPONSE_FIELDS[1]),
          code = reader.readInt(RESPONSE_FIELDS[2]),
          message = reader.readString(RESPONSE_FIELDS[3]),
          status = reader.readString(RESPONSE_FIELDS[4])
      )
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    private const val OPERATION_ID: String =
        "022cd9c8780380cbb2d54f5cae591f42f2eb27339d23292f5325dafc738a0644"

    /**
     * Minified once when the class is initialised. ${'$'} puts a literal dollar sign inside the
     * raw string, and trimMargin drops everything up to each leading pipe.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation SetPostLike(${'$'}input: ToggleLikeInput!) {
      |  toggleLikePosts(input: ${'$'}input) {
      |    __typename
      |    clientMutationId
      |    code
      |    message
      |    status
      |  }
      |}
      """.trimMargin()
    )

    /**
     * "SetPostLike" matches the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetPostLike"
    }
  }
}
