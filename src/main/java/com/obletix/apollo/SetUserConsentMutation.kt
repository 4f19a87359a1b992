/*
 * Defines a GraphQL mutation that sends one CreateInput as the variable "input" and turns the
 * response into nested immutable data classes. Requests are built by OperationRequestBodyComposer
 * from the minified QUERY_DOCUMENT, OPERATION_NAME and the variables object. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data then reads
 * UserConsentCreate, which reads UserConsent. Each response class has a private RESPONSE_FIELDS
 * array that its reader and its marshaller index in the same order.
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
import com.obletix.apollo.type.ConsentStatusEnum
import com.obletix.apollo.type.CreateInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

class SetUserConsentMutation(
  input: CreateInput
) : Mutation<SetUserConsentMutation.Data, SetUserConsentMutation.Data, Operation.Variables> {
  val input: CreateInput

  private val variables: Operation.Variables

  init {
    this.input = input
    // The anonymous Variables object reads the outer input through this@SetUserConsentMutation.
    // Because input is a val, valueMap and marshaller always expose the value given to the
    // constructor.
    this.variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> = mutableMapOf(
        "input" to this@SetUserConsentMutation.input
      )

      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
        it.writeObject("input", this@SetUserConsentMutation.input.marshaller())
      }
    }
  }

  override fun operationId(): String =
      "d968e7fa70ea5a2ef0e3fcb5183be3dcb8a315bffa9833ba75c8fab7b9ba019f"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type here, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into a new okio Buffer and delegate to the
   * BufferedSource parser. The no-adapter overloads fill in ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload fixes autoPersistQueries to false and withQueryDocument to true, so the full
   * query text goes into the body. Use the three-argument overload to choose those flags.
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
    operation = this@SetUserConsentMutation,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )!!

  /**
   * Identity depends only on input, which matches hashCode. Two mutations built from equal
   * CreateInput values compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetUserConsentMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetUserConsentMutation(input=$input)"

  data class UserConsentCreate(
    val __typename: String,
    val userConsent: UserConsent?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserConsentCreate.__typename)
      // A null userConsent is written as a null object, mirroring the nullable field declared in
      // RESPONSE_FIELDS.
      writer.writeObject(RESPONSE_FIELDS[1], this@UserConsentCreate.userConsent?.marshaller())
    }

    companion object {
      /**
       * The fields are forString and forObject, with the fourth argument false for __typename and
       * true for userConsent. invoke and marshaller reach them by index 0 and 1, so reordering the
       * array changes which field each call reads or writes.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("userConsent", "userConsent", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): UserConsentCreate {
        // The !! throws a NullPointerException if the response lacks __typename. Only userConsent
        // may be absent.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val userConsent = reader.readObject<UserConsent>(RESPONSE_FIELDS[1]) { reader ->
          UserConsent.invoke(reader)
        }
        return UserConsentCreate(__typename, userConsent)
      }
    }
  }

  data class UserConsent(
    val __typename: String,
    val consentCode: String,
    val status: ConsentStatusEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserConsent.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@UserConsent.consentCode)
      // The enum is written back as its rawValue string, the same form invoke reads before mapping
      // it to ConsentStatusEnum.
      writer.writeString(RESPONSE_FIELDS[2], this@UserConsent.status.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("consentCode", "consentCode", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserConsent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val consentCode = reader.readString(RESPONSE_FIELDS[1])!!
        // The enum field is read as a plain string. The string is then turned into a
        // ConsentStatusEnum with safeValueOf rather than valueOf.
        val status = reader.readString(RESPONSE_FIELDS[2])!!.let {
          ConsentStatusEnum.safeValueOf(it)
        }
        return UserConsent(__typename, consentCode, status)
      }
    }
  }

  data class Data(
    val userConsentCreate: UserConsentCreate?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.userConsentCreate?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("userConsentCreate", "userConsentCreate", mapOf<String, Any>("input"
            to mapOf<String, Any>("kind" to "Variable", "variableName" to "input")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val userConsentCreate = reader.readObject<UserConsentCreate>(RESPONSE_FIELDS[0]) { reader ->
          UserConsentCreate.invoke(reader)
        }
        return Data(userConsentCreate)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetUserConsent"
    }

    /**
     * The document is minified once, when the companion is initialised. ${'$'} puts a literal
     * dollar sign into the raw string, which would otherwise read $input as Kotlin interpolation;
     * trimMargin strips everything up to each "|".
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation SetUserConsent(${'$'}input: CreateInput!) {
        |  userConsentCreate(input: ${'$'}input) {
        |    __typename
        |    userConsent {
        |      __typename
        |      consentCode
        |      status
        |    }
        |  }
        |}
        """.trimMargin()
    )
  }
}
