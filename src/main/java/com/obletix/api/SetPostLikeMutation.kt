/*
 * Defines a GraphQL mutation that sends a ToggleLikeInput as the single variable "input" to the
 * toggleLikePosts field and turns the reply into typed objects. Request bodies come from
 * OperationRequestBodyComposer, which combines the operation, its minified query document and the
 * variables object. Replies go through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data, and Data in turn builds ToggleLikePosts from a nested reader.
 * Each parse and composeRequestBody overload ends in one of two full versions, which fill in
 * ScalarTypeAdapters.DEFAULT and, for the body, include the document without persisted queries.
 * The RESPONSE_FIELDS arrays link the reading and writing code through fixed index positions.
 */
package com.obletix.api

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.api.type.ToggleLikeInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

class SetPostLikeMutation(val input: ToggleLikeInput) : Mutation<SetPostLikeMutation.Data, SetPostLikeMutation.Data, Operation.Variables> {
  override fun operationId(): String =
      "022cd9c8780380cbb2d54f5cae591f42f2eb27339d23292f5325dafc738a0644"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  /**
   * The response parser calls this with the root reader, and Data.invoke reads the toggleLikePosts
   * object from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Used when no flags are given, so it sends the full query document and does not ask for
   * automatic persisted queries.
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

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Two instances are equal when their inputs are equal, which relies on ToggleLikeInput's own
   * equals; hashCode uses the same single field, so the two stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetPostLikeMutation) return false

    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String {
    return "SetPostLikeMutation(input=$input)"
  }

  /**
   * Built once per instance and kept out of Java serialization. The key "input" must match the
   * variable declared in QUERY_DOCUMENT and named in Data's RESPONSE_FIELDS argument map.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["input"] = this@SetPostLikeMutation.input
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("input", this@SetPostLikeMutation.input.marshaller())
    }
  }

  /**
   * Root of the reply, which holds the toggleLikePosts object or null because its response field
   * is declared nullable.
   */
  class Data(
    /**
     * Toggle the like status from a post
     */
    val toggleLikePosts: ToggleLikePosts?
  ) : Operation.Data {
    /**
     * Writes the nested object back out under RESPONSE_FIELDS[0], and a null toggleLikePosts is
     * written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], toggleLikePosts?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != this.javaClass) return false

      other as Data

      if (toggleLikePosts != other.toggleLikePosts) return false
      return true
    }

    override fun hashCode(): Int {
      var result = toggleLikePosts?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(toggleLikePosts=$toggleLikePosts)"
    }

    companion object {
      /**
       * The argument map tells the reader that input comes from the operation variable named
       * input, and the true flag marks the field nullable; marshaller and invoke both refer to it
       * as index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("toggleLikePosts", "toggleLikePosts", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "input")), true, null)
      )

      /**
       * Reads the toggleLikePosts object by passing a nested reader to ToggleLikePosts.invoke
       * through an ObjectReader.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val toggleLikePosts = reader.readObject<ToggleLikePosts>(RESPONSE_FIELDS[0],
            object: ResponseReader.ObjectReader<ToggleLikePosts> {
          override fun read(reader: ResponseReader): ToggleLikePosts = ToggleLikePosts.invoke(reader)
        })
        return Data(
          toggleLikePosts = toggleLikePosts
        )
      }
    }
  }

  /**
   * Result object of the mutation, in which every field except __typename may be null.
   */
  class ToggleLikePosts(
    val __typename: String,
    val clientMutationId: String?,
    val code: Int?,
    val message: String?,
    val status: String?
  ) {
    /**
     * Writes the five fields by the same indices that invoke uses, so reordering RESPONSE_FIELDS
     * without changing these indices would put values under the wrong names.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], clientMutationId)
      writer.writeInt(RESPONSE_FIELDS[2], code)
      writer.writeString(RESPONSE_FIELDS[3], message)
      writer.writeString(RESPONSE_FIELDS[4], status)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != this.javaClass) return false

      other as ToggleLikePosts

      if (__typename != other.__typename) return false
      if (clientMutationId != other.clientMutationId) return false
      if (code != other.code) return false
      if (message != other.message) return false
      if (status != other.status) return false
      return true
    }

    /**
     * Combines the fields with multiplier 31 and uses 0 for nulls. For example, with every
     * nullable field null, the result is __typename.hashCode() multiplied by 31 four times, that
     * is by 923521, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (clientMutationId?.hashCode() ?: 0)
      result = 31 * result + (code?.hashCode() ?: 0)
      result = 31 * result + (message?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ToggleLikePosts(__typename=$__typename, clientMutationId=$clientMutationId, code=$code, message=$message, status=$status)"
    }

    companion object {
      operator fun invoke(reader: ResponseReader): ToggleLikePosts {
        // __typename is marked non-nullable in RESPONSE_FIELDS, so a missing value throws
        // NullPointerException here instead of building a partly filled object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val clientMutationId = reader.readString(RESPONSE_FIELDS[1])
        val code = reader.readInt(RESPONSE_FIELDS[2])
        val message = reader.readString(RESPONSE_FIELDS[3])
        val status = reader.readString(RESPONSE_FIELDS[4])
        return ToggleLikePosts(
          __typename = __typename,
          clientMutationId = clientMutationId,
          code = code,
          message = message,
          status = status
        )
      }

      /**
       * Declared after invoke but initialized when the companion object loads, so it is set before
       * invoke can run.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("clientMutationId", "clientMutationId", null, true, null),
        ResponseField.forInt("code", "code", null, true, null),
        ResponseField.forString("message", "message", null, true, null),
        ResponseField.forString("status", "status", null, true, null)
      )
    }
  }

  companion object {
    /**
     * trimMargin strips the leading | markers and ${'$'} yields a literal dollar sign for the
     * GraphQL variable. The text is minified once, when the companion loads, and queryDocument
     * returns it.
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
     * Returned by name(), and it matches the operation name written inside QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetPostLike"
    }
  }
}
