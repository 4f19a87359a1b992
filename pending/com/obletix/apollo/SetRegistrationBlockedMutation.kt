/*
 * Defines a GraphQL mutation that sends one BlockUserInput and reads back the blockUser result's
 * __typename and its errors list. The input is exposed as the single variable "input" and is
 * written through its own marshaller when the request body is composed. The request body always
 * carries the full minified query document. Every parse overload ends in
 * SimpleOperationResponseParser, which walks the response with responseFieldMapper: Data reads the
 * nullable blockUser object, and BlockUser reads its two fields.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.BlockUserInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

/**
 * As a data class, equality, hashCode and copy cover only input, because variables is declared in
 * the body rather than the constructor.
 */
data class SetRegistrationBlockedMutation(
    val input: BlockUserInput
) : Mutation<SetRegistrationBlockedMutation.Data, SetRegistrationBlockedMutation.Data, Operation.Variables> {
  /**
   * Built once per instance from input, and marked transient so Java serialization skips it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map holds the single key "input", the same name the query document declares as its
    // variable.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      put("input", this@SetRegistrationBlockedMutation.input)
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter): Unit {
        // Writes input as a nested object, leaving its individual fields to BlockUserInput's own
        // marshaller.
        writer.writeObject("input", this@SetRegistrationBlockedMutation.input.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed and the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Parses the JSON response from the source, using this operation's responseFieldMapper to build
   * Data and applying the given adapters to custom scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so they go through the same BufferedSource path as
   * above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next pass ScalarTypeAdapters.DEFAULT, so only built-in scalar handling
   * applies.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body includes the query text
   * instead of relying on the operation id alone.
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
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Entry point for response parsing; Data(responseReader) resolves to the companion invoke below,
   * not to the constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  data class BlockUser(
      val __typename: String,
      val errors: List<String>
  ) {
    companion object {
      /**
       * The array order is fixed, because invoke reads index 0 as __typename and index 1 as
       * errors.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("errors", "errors", null, false, null)
      )

      /**
       * Both fields are declared non-null, so a null __typename, a null errors list or any null
       * entry in that list throws NullPointerException here instead of reaching callers.
       */
      operator fun invoke(responseReader: ResponseReader): BlockUser = BlockUser(__typename = responseReader.readString(RESPONSE_FIELDS[0])!!, errors = responseReader.readList(RESPONSE_FIELDS[1]) { reader -> reader.readString() }!!.map { item -> item!! })
    }
  }

  data class Data(
      val blockUser: BlockUser?
  ) : Operation.Data {
    companion object {
      /**
       * The arguments map marks the "input" argument as a Variable named "input", so it is
       * resolved against valueMap at read time.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("blockUser", "blockUser", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")), true, null)
      )

      /**
       * blockUser is declared nullable, so a null or absent object in the response gives
       * Data(blockUser = null) rather than an error.
       */
      operator fun invoke(responseReader: ResponseReader): Data = Data(responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> BlockUser(reader) })
    }
  }

  companion object {
    /**
     * The returned name must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "SetRegistrationBlocked"
    }

    private val OPERATION_ID: String =
        "7d8bba341856d16fecb145eb40f3f9ad4d66cdfc26b4553d2e43198a1a7a2362"

    /**
     * ${'$'} writes a literal dollar sign inside the raw string, trimMargin strips everything up
     * to each |, and the result is minified before use.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation SetRegistrationBlocked(${'$'}input: BlockUserInput!) {
        |  blockUser(input: ${'$'}input) {
        |    __typename
        |    errors
        |  }
        |}
        """.trimMargin())
  }
}
