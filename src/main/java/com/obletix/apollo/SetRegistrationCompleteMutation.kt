/*
 * Defines a GraphQL mutation that sends one SignupInput variable to the signup field and turns the
 * JSON reply into a small tree of objects. Requests are built by composeRequestBody, which hands
 * this operation, its minified QUERY_DOCUMENT and the variables object to
 * OperationRequestBodyComposer. Replies go through parse, where SimpleOperationResponseParser
 * calls responseFieldMapper to build Data, Data builds Signup, and Signup builds User. Each nested
 * class keeps a private RESPONSE_FIELDS array whose indexes its reader (invoke) and its marshaller
 * must use in the same order, and those fields must match the selection set in QUERY_DOCUMENT.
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
import com.obletix.apollo.type.CustomType
import com.obletix.apollo.type.SignupInput
import org.threeten.bp.OffsetDateTime
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData returns its
 * argument unchanged.
 */
class SetRegistrationCompleteMutation(val input: SignupInput) : Mutation<SetRegistrationCompleteMutation.Data, SetRegistrationCompleteMutation.Data, Operation.Variables> {
  /**
   * Constant identifier returned as is; nothing here derives it from QUERY_DOCUMENT, so editing
   * the query text leaves this value untouched.
   */
  override fun operationId(): String =
      "376be7eca8e364e981b961234de595aeef36d8d2e2104dc0ad3f857919676f8b"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper with a reader for the top-level data and gets Data from it, which
   * in turn reads signup and then user.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that byte input and stream input both go through the same
   * BufferedSource path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters delegate with ScalarTypeAdapters.DEFAULT, so callers that
   * register their own adapters for ID or the date-time scalar must use the two-argument forms.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Composes the request with persisted-query mode off and the full query text included, writing
   * variables through the given adapters.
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
   * Lets the caller set both flags directly instead of the fixed false/true pair used above.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map has a single entry keyed "input", the same name as the variable declared in
    // QUERY_DOCUMENT and referenced in the signup field arguments of Data.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["input"] = input
    }

    // Writes input as a nested object using SignupInput's own marshaller when the request body is
    // composed.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  /**
   * Two mutations are equal when their inputs are equal, whatever their identity, and hashCode
   * below uses only input, so it stays consistent with this.
   */
  override fun equals(other: Any?): Boolean =
      if (this === other) {
        true
      } else {
        (other is SetRegistrationCompleteMutation) &&
          input == other.input
      }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetRegistrationCompleteMutation(input=$input)"

  /**
   * Result of the signup field: token and user may be absent, while the errors list is required.
   */
  class Signup(
    private val __typename: String,
    val token: String?,
    /**
     * User object
     */
    val user: User?,
    /**
     * List of errors
     */
    private val errors: List<String>
  ) {
    /**
     * Writes the fields back out in RESPONSE_FIELDS order; a null user passes null in place of a
     * nested marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Signup.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Signup.token)
      writer.writeObject(RESPONSE_FIELDS[2], this@Signup.user?.marshaller())
      // Each error is written as one string item; the value?. guard covers the lambda's nullable
      // parameter.
      writer.writeList(RESPONSE_FIELDS[3], this@Signup.errors) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
          true
        } else {
          (other is Signup) &&
          __typename == other.__typename &&
          token == other.token &&
          user == other.user &&
          errors == other.errors
        }

    /**
     * Folds all four fields with multiplier 31, with a null token or user adding 0. For example,
     * with both null and an empty errors list (list hash 1), the result is 29791 times the
     * typename hash plus 1.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (token?.hashCode() ?: 0)
      result = 31 * result + (user?.hashCode() ?: 0)
      result = 31 * result + errors.hashCode()
      return result
    }

    override fun toString(): String = "Signup(__typename=$__typename, token=$token, user=$user, errors=$errors)"

    companion object {
      /**
       * Index order is fixed: 0 typename, 1 token, 2 user, 3 errors. The boolean marks whether the
       * field may be null, and both invoke and marshaller rely on these positions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("token", "token", null, true, null),
        ResponseField.forObject("user", "user", null, true, null),
        ResponseField.forList("errors", "errors", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Signup {
        // The !! throws if the required typename is missing from the reply.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val token = reader.readString(RESPONSE_FIELDS[1])
        val user = reader.readObject<User>(RESPONSE_FIELDS[2]) { reader ->
          User(reader)
        }
        // errors must be present and every item non-null; a null list or a null item throws from
        // !!, and the exception propagates out of this reader.
        val errors = reader.readList<String>(RESPONSE_FIELDS[3]) { reader ->
          reader.readString()
        }!!.map { it!! }
        return Signup(
          __typename = __typename,
          token = token,
          user = user,
          errors = errors
        )
      }
    }
  }

  /**
   * User object
   */
  class User(
    private val __typename: String,
    val id: String,
    val phoneNumber: String?,
    val phoneNumberPrefix: String,
    val phoneNumberCountryCode: String,
    private val ownReferalCode: String,
    val dateOfBirth: OffsetDateTime
  ) {
    /**
     * The custom-scalar fields are cast to CustomTypeField because writeCustom takes that type to
     * look up the scalar's adapter.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@User.id)
      writer.writeString(RESPONSE_FIELDS[2], this@User.phoneNumber)
      writer.writeString(RESPONSE_FIELDS[3], this@User.phoneNumberPrefix)
      writer.writeString(RESPONSE_FIELDS[4], this@User.phoneNumberCountryCode)
      writer.writeString(RESPONSE_FIELDS[5], this@User.ownReferalCode)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@User.dateOfBirth)
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
          true
        } else {
          (other is User) &&
          __typename == other.__typename &&
          id == other.id &&
          phoneNumber == other.phoneNumber &&
          phoneNumberPrefix == other.phoneNumberPrefix &&
          phoneNumberCountryCode == other.phoneNumberCountryCode &&
          ownReferalCode == other.ownReferalCode &&
          dateOfBirth == other.dateOfBirth
        }

    /**
     * phoneNumber is the only nullable field here, so it alone uses the ?: 0 fallback.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (phoneNumber?.hashCode() ?: 0)
      result = 31 * result + phoneNumberPrefix.hashCode()
      result = 31 * result + phoneNumberCountryCode.hashCode()
      result = 31 * result + ownReferalCode.hashCode()
      result = 31 * result + dateOfBirth.hashCode()
      return result
    }

    override fun toString(): String = "User(__typename=$__typename, id=$id, phoneNumber=$phoneNumber, phoneNumberPrefix=$phoneNumberPrefix, phoneNumberCountryCode=$phoneNumberCountryCode, ownReferalCode=$ownReferalCode, dateOfBirth=$dateOfBirth)"

    companion object {
      /**
       * Seven fields at indexes 0 to 6. Only phoneNumber is nullable, and id and dateOfBirth are
       * custom scalars of type ID and ISO8601DATETIME.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
        ResponseField.forString("phoneNumberPrefix", "phoneNumberPrefix", null, false, null),
        ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false,
            null),
        ResponseField.forString("ownReferalCode", "ownReferalCode", null, false, null),
        ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false,
            CustomType.ISO8601DATETIME, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The ID scalar is read as a String; a missing id throws from !!.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val phoneNumber = reader.readString(RESPONSE_FIELDS[2])
        val phoneNumberPrefix = reader.readString(RESPONSE_FIELDS[3])!!
        val phoneNumberCountryCode = reader.readString(RESPONSE_FIELDS[4])!!
        val ownReferalCode = reader.readString(RESPONSE_FIELDS[5])!!
        // Reads dateOfBirth through the adapter for CustomType.ISO8601DATETIME as an
        // OffsetDateTime and requires a non-null result.
        val dateOfBirth = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[6] as
            ResponseField.CustomTypeField)!!
        return User(
          __typename = __typename,
          id = id,
          phoneNumber = phoneNumber,
          phoneNumberPrefix = phoneNumberPrefix,
          phoneNumberCountryCode = phoneNumberCountryCode,
          ownReferalCode = ownReferalCode,
          dateOfBirth = dateOfBirth
        )
      }
    }
  }

  /**
   * Top-level result. signup is nullable, so a reply with a null signup still yields a Data object
   * instead of an error.
   */
  class Data(
    val signup: Signup?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.signup?.marshaller())
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
          true
        } else {
          (other is Data) &&
          signup == other.signup
        }

    /**
     * A null signup hashes to 0, matching equals, which treats two null signups as equal.
     */
    override fun hashCode(): Int = signup?.hashCode() ?: 0

    override fun toString(): String = "Data(signup=$signup)"

    companion object {
      /**
       * The argument map records that signup was called with input bound to the variable named
       * input, matching the key used in valueMap.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("signup", "signup", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "input"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val signup = reader.readObject<Signup>(RESPONSE_FIELDS[0]) { reader ->
          Signup(reader)
        }
        return Data(
          signup = signup
        )
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion object loads. The SignupInput! declaration makes the
     * variable required, matching the non-null input property.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation SetRegistrationComplete(${'$'}input: SignupInput!) {
      |  signup(input: ${'$'}input) {
      |    __typename
      |    token
      |    user {
      |      __typename
      |      id
      |      phoneNumber
      |      phoneNumberPrefix
      |      phoneNumberCountryCode
      |      ownReferalCode
      |      dateOfBirth
      |    }
      |    errors
      |  }
      |}
      """.trimMargin()
      )

    /**
     * Name returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetRegistrationComplete"
    }
  }
}
