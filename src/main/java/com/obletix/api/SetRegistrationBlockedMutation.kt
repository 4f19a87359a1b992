/*
 * Defines a GraphQL mutation that sends a BlockUserInput as the variable "input" to the blockUser
 * field and reads back a type name and a list of error strings. The composeRequestBody and parse
 * overloads fill in default scalar adapters and flags, then delegate to
 * OperationRequestBodyComposer and SimpleOperationResponseParser. The parser uses
 * responseFieldMapper to build Data, and Data builds BlockUser from a nested reader. The input
 * arrives as a constructor parameter and is stored in a property declared after the variables
 * object.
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
import com.obletix.api.type.BlockUserInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

class SetRegistrationBlockedMutation(input: BlockUserInput) : Mutation<SetRegistrationBlockedMutation.Data, SetRegistrationBlockedMutation.Data, Operation.Variables> {
  override fun operationId(): String =
      "7d8bba341856d16fecb145eb40f3f9ad4d66cdfc26b4553d2e43198a1a7a2362"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and lets the BufferedSource overload parse them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags, whereas the no-argument version passes false for persisted
   * queries and true for including the document.
   */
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
   * Equality uses only input, so two instances with equal BlockUserInput values compare equal and
   * hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetRegistrationBlockedMutation) return false

    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String {
    return "SetRegistrationBlockedMutation(input=$input)"
  }

  /**
   * Created before the input property below is assigned. This works because valueMap and
   * marshaller read input only when they are called, after construction has finished.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["input"] = this@SetRegistrationBlockedMutation.input
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("input", this@SetRegistrationBlockedMutation.input.marshaller())
    }
  }

  /**
   * Stores the constructor parameter, and because property initializers run top to bottom, this
   * happens after variables is created.
   */
  val input: BlockUserInput = input

  /**
   * Root of the reply, which holds the blockUser object or null because its response field is
   * marked nullable.
   */
  class Data(
    /**
     * Block user
     */
    val blockUser: BlockUser?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], blockUser?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != this.javaClass) return false

      other as Data

      if (blockUser != other.blockUser) return false
      return true
    }

    override fun hashCode(): Int {
      var result = blockUser?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(blockUser=$blockUser)"
    }

    companion object {
      /**
       * The argument map binds the field's input argument to the operation variable named input,
       * and index 0 is shared by marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("blockUser", "blockUser", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "input")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val blockUser = reader.readObject<BlockUser>(RESPONSE_FIELDS[0],
            object: ResponseReader.ObjectReader<BlockUser> {
          override fun read(reader: ResponseReader): BlockUser = BlockUser.invoke(reader)
        })
        return Data(
          blockUser = blockUser
        )
      }
    }
  }

  class BlockUser(
    val __typename: String,
    val errors: List<String>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The null-safe forEach only satisfies the callback's nullable parameter type, since errors
      // itself is non-null; each string becomes one list item.
      writer.writeList(RESPONSE_FIELDS[1], errors) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != this.javaClass) return false

      other as BlockUser

      if (__typename != other.__typename) return false
      if (errors != other.errors) return false
      return true
    }

    /**
     * With an empty errors list, List.hashCode() is 1, so the result is 31 * __typename.hashCode()
     * + 1.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + errors.hashCode()
      return result
    }

    override fun toString(): String {
      return "BlockUser(__typename=$__typename, errors=$errors)"
    }

    companion object {
      operator fun invoke(reader: ResponseReader): BlockUser {
        // __typename is marked non-nullable, so a missing value throws NullPointerException here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null list or any null element throws NullPointerException, which keeps the non-null
        // List<String> type true. An empty list passes through as an empty list.
        val errors = reader.readList<String>(RESPONSE_FIELDS[1]) { itemReader ->
          itemReader.readString()
        }!!.map { it!! }
        return BlockUser(
          __typename = __typename,
          errors = errors
        )
      }

      /**
       * Both entries are marked non-nullable by the false flag, and their indices must stay in
       * line with invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("errors", "errors", null, false, null)
      )
    }
  }

  companion object {
    /**
     * trimMargin removes the | markers and ${'$'} produces the literal dollar of the GraphQL
     * variable; the text is minified once, when the companion loads.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetRegistrationBlocked(${'$'}input: BlockUserInput!) {
          |  blockUser(input: ${'$'}input) {
          |    __typename
          |    errors
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Returned by name(), and it matches the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetRegistrationBlocked"
    }
  }
}
