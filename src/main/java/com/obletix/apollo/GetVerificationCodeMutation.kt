/*
 * Wraps the GraphQL mutation GetVerificationCode, which sends one LoginInput as the variable
 * "input" to the login field and reads back that field's status data. When a request body is
 * built, OperationRequestBodyComposer takes the query text, name and variables from this object.
 * SimpleOperationResponseParser turns the JSON reply into Data through responseFieldMapper, and
 * Data builds Login from a nested reader. Data and Login also have marshallers that write each
 * field back through the same RESPONSE_FIELDS entries used for reading.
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
import com.obletix.apollo.type.LoginInput
import com.obletix.apollo.type.LoginStatusEnum
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

data class GetVerificationCodeMutation(
    val input: LoginInput
) : Mutation<GetVerificationCodeMutation.Data, GetVerificationCodeMutation.Data, Operation.Variables> {
  /**
   * Fixed identifier for this operation, available to the composer when the three-argument
   * composeRequestBody asks for persisted queries.
   */
  override fun operationId(): String =
      "6e2be65b4f53dd17bab37ece3138548fb2a4fbffdff2565dcdafc3b502eb0a17"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the operation's data type and its wrapped type, so the parsed data passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "input" must match $input in QUERY_DOCUMENT; renaming either side alone leaves the
    // server without the variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
          it.writeObject("input", input.marshaller())
        }

    // The map holds the LoginInput object itself, not its marshalled fields.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and delegates, so every parse overload ends in
   * SimpleOperationResponseParser. The overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The one-argument form always includes the full query document and turns persisted queries off.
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

  data class Data(
    val login: Login?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.login?.marshaller())
    }

    companion object {
      /**
       * The argument map binds login's "input" argument to the variable named input. The true flag
       * marks login optional, so a reply with a null login gives Data(login = null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("login", "login",
              mapOf(
                  "input" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "input"
                  )
              ), true, null)
          )

      /**
       * The lambda runs only when login is present, and it receives a sub-reader scoped to the
       * login object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          login = reader.readObject<Login>(RESPONSE_FIELDS[0]) {
            Login.invoke(it)
          }
          )
    }
  }

  data class Login(
    val __typename: String,
    val clientMutationId: String?,
    val errors: List<String>,
    val hasVerificationTries: Boolean?,
    val status: LoginStatusEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Login.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Login.clientMutationId)
      // Each string in errors is written as one list item; the null check only satisfies the
      // writer's nullable lambda parameter.
      writer.writeList(RESPONSE_FIELDS[2], this@Login.errors) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[3], this@Login.hasVerificationTries)
      // status goes out as its raw string, which is what safeValueOf reads back.
      writer.writeString(RESPONSE_FIELDS[4], this@Login.status.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationId", "clientMutationId", null, true, null),
          ResponseField.forList("errors", "errors", null, false, null),
          ResponseField.forBoolean("hasVerificationTries", "hasVerificationTries", null, true,
              null),
          ResponseField.forEnum("status", "status", null, false, null)
          )

      /**
       * The non-null fields are read with !!, so a reply that lacks __typename, errors or status,
       * or has a null entry inside errors, throws NullPointerException instead of producing a
       * Login.
       */
      operator fun invoke(reader: ResponseReader): Login = Login(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          clientMutationId = reader.readString(RESPONSE_FIELDS[1]),
          errors = reader.readList<String>(RESPONSE_FIELDS[2]) {
            it.readString()
          }!!.map { it!! },
          hasVerificationTries = reader.readBoolean(RESPONSE_FIELDS[3]),
          status = reader.readString(RESPONSE_FIELDS[4])!!
          .let { LoginStatusEnum.safeValueOf(it) }
          )
    }
  }

  companion object {
    /**
     * The text is minified once, when the companion object loads. Its selection set names the same
     * five fields that Login reads, so adding a field means changing both places.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation GetVerificationCode(\$input: LoginInput!) {\n" +
          "  login(input: \$input) {\n" +
          "    __typename\n" +
          "    clientMutationId\n" +
          "    errors\n" +
          "    hasVerificationTries\n" +
          "    status\n" +
          "  }\n" +
          "}"
          )

    /**
     * Name that name() returns for this operation; it matches the mutation name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetVerificationCode"
    }
  }
}
