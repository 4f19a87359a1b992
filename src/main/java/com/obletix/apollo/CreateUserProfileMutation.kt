/*
 * Defines one GraphQL mutation that creates a user from a CreateUserInput and turns the server's
 * answer into typed Kotlin objects for the Apollo runtime. On the way out, the input is exposed as
 * the single variable "input" and combined with the minified query document into a request body.
 * On the way back, the parse overloads pass the JSON to SimpleOperationResponseParser, which reads
 * it through responseFieldMapper: first Data, then CreateUser, then Fragments, each using its own
 * RESPONSE_FIELDS array by index. The result behaves like a union, with one fragment for a token
 * on success and six for error kinds, chosen by __typename.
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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.fragment.BadCredentialsErrorFragment
import com.obletix.apollo.fragment.BasicErrorFragment
import com.obletix.apollo.fragment.BlockedCountryErrorFragment
import com.obletix.apollo.fragment.BlockedUserErrorFragment
import com.obletix.apollo.fragment.ParentalConsentRequiredErrorFragment
import com.obletix.apollo.fragment.UnderageUserErrorFragment
import com.obletix.apollo.fragment.UserTokenFragment
import com.obletix.apollo.type.CreateUserInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

/**
 * The only constructor property is input, so equals, hashCode and copy of this data class depend
 * on it alone; the variables object below is derived from it and takes no part in comparisons.
 */
public data class CreateUserProfileMutation(
  public val `input`: CreateUserInput
) : Mutation<CreateUserProfileMutation.Data, CreateUserProfileMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call with one entry keyed "input"; this key has to match both the
    // $input variable in QUERY_DOCUMENT and the variableName in Data's field arguments.
    public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["input"] = this@CreateUserProfileMutation.`input`
    }

    // Writes the variables as JSON by handing the object's contents to CreateUserInput's own
    // marshaller under the same "input" name.
    public override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeObject("input", this@CreateUserProfileMutation.`input`.marshaller())
      }
    }
  }

  /**
   * Fixed identifier for this operation, sent in place of the document text when a body is
   * composed with autoPersistQueries set and withQueryDocument cleared.
   */
  public override fun operationId(): String =
      "5dc6d6c73b431339a3421cbf984bd766a110c1b562b0f4226f295c1d77c1ab17"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  /**
   * Data and the wrapped type are the same class here, so the parsed data is passed through
   * unchanged, null included.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * All three other parse overloads end up here: a ByteString is first written into an okio
   * Buffer, and callers that give no adapters get ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never asks for persisted-query handling; the
   * three-argument overload below lets a caller change either flag.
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
   * With autoPersistQueries true and withQueryDocument false, the body carries operationId instead
   * of the text, which lets a server that already knows the hash answer without receiving the
   * document.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Root of the response, holding the mutation's single top-level field createUser, which is
   * declared non-optional in RESPONSE_FIELDS.
   */
  public data class Data(
    public val createUser: CreateUser
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.createUser.marshaller())
    }

    public companion object {
      /**
       * The argument map names a variable, not a literal value, so the field's input argument
       * resolves to whatever valueMap() holds under "input".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("createUser", "createUser",
            mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName"
            to "input")), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! turns a null or missing createUser into a NullPointerException, so such a
        // response fails to parse instead of yielding a Data.
        val createUser = readObject<CreateUser>(RESPONSE_FIELDS[0]) { reader ->
          CreateUser(reader)
        }!!

        Data(
          createUser
        )
      }
    }
  }

  /**
   * __typename tells which concrete result type the server returned, and fragments holds the typed
   * views of that same object.
   */
  public data class CreateUser(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    // The fragments are read back from the response only; they carry no marshaller of their own.
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreateUser.__typename)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): CreateUser = reader.run {
        // The typename is read first and must be present; the fragment reads that follow compare
        // their type conditions against this value.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the same reader rather than from a nested object, because
        // fragment spreads place their fields inside createUser's own JSON object.
        val fragments = Fragments(this)

        CreateUser(
          __typename,
          fragments
        )
      }
    }

    /**
     * Each property is non-null only when __typename matches its type condition, so with seven
     * distinct type names at most one is set, and a typename outside the seven leaves all of them
     * null.
     */
    public data class Fragments(
      public val userTokenFragment: UserTokenFragment?,
      public val badCredentialsErrorFragment: BadCredentialsErrorFragment?,
      public val blockedCountryErrorFragment: BlockedCountryErrorFragment?,
      public val blockedUserErrorFragment: BlockedUserErrorFragment?,
      public val parentalConsentRequiredErrorFragment: ParentalConsentRequiredErrorFragment?,
      public val underageUserErrorFragment: UnderageUserErrorFragment?,
      public val basicErrorFragment: BasicErrorFragment?
    ) {
      public companion object {
        /**
         * All seven entries share the response name __typename and differ only in their type
         * condition, so the index of each entry must stay in step with the readFragment call that
         * uses it below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("UserToken")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BadCredentialsError")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BlockedCountryError")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BlockedUserError")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("ParentalConsentRequiredError")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("UnderageUserError")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BasicError"))))
        )

        /**
         * Reads the fragments in a fixed order. For example, a result with __typename
         * "BlockedCountryError" matches only index 2, giving a Fragments where only
         * blockedCountryErrorFragment is non-null.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val userTokenFragment = readFragment<UserTokenFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserTokenFragment(reader)
          }
          val badCredentialsErrorFragment =
              readFragment<BadCredentialsErrorFragment>(RESPONSE_FIELDS[1]) { reader ->
            BadCredentialsErrorFragment(reader)
          }
          val blockedCountryErrorFragment =
              readFragment<BlockedCountryErrorFragment>(RESPONSE_FIELDS[2]) { reader ->
            BlockedCountryErrorFragment(reader)
          }
          val blockedUserErrorFragment =
              readFragment<BlockedUserErrorFragment>(RESPONSE_FIELDS[3]) { reader ->
            BlockedUserErrorFragment(reader)
          }
          val parentalConsentRequiredErrorFragment =
              readFragment<ParentalConsentRequiredErrorFragment>(RESPONSE_FIELDS[4]) { reader ->
            ParentalConsentRequiredErrorFragment(reader)
          }
          val underageUserErrorFragment =
              readFragment<UnderageUserErrorFragment>(RESPONSE_FIELDS[5]) { reader ->
            UnderageUserErrorFragment(reader)
          }
          // BasicError is matched by its exact type name like the others, so it does not catch
          // error types that are not listed.
          val basicErrorFragment = readFragment<BasicErrorFragment>(RESPONSE_FIELDS[6]) { reader ->
            BasicErrorFragment(reader)
          }

          Fragments(
            userTokenFragment,
            badCredentialsErrorFragment,
            blockedCountryErrorFragment,
            blockedUserErrorFragment,
            parentalConsentRequiredErrorFragment,
            underageUserErrorFragment,
            basicErrorFragment
          )
        }
      }
    }
  }

  public companion object {
    /**
     * trimMargin strips each line up to its '|', and ${'$'} yields a literal dollar sign because a
     * bare $ would start a Kotlin string template; the minifier then compacts the whitespace. The
     * document has to include every fragment it spreads, UserProfileFragment included, even though
     * that fragment is reached only through UserTokenFragment's user field.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation CreateUserProfile(${'$'}input: CreateUserInput!) {
        |  createUser(input: ${'$'}input) {
        |    __typename
        |    ...UserTokenFragment
        |    ...BadCredentialsErrorFragment
        |    ...BlockedCountryErrorFragment
        |    ...BlockedUserErrorFragment
        |    ...ParentalConsentRequiredErrorFragment
        |    ...UnderageUserErrorFragment
        |    ...BasicErrorFragment
        |  }
        |}
        |fragment UserTokenFragment on UserToken {
        |  __typename
        |  token
        |  tokenStatus
        |  user {
        |    __typename
        |    ...UserProfileFragment
        |  }
        |}
        |fragment BadCredentialsErrorFragment on BadCredentialsError {
        |  __typename
        |  message
        |}
        |fragment BlockedCountryErrorFragment on BlockedCountryError {
        |  __typename
        |  message
        |}
        |fragment BlockedUserErrorFragment on BlockedUserError {
        |  __typename
        |  message
        |}
        |fragment ParentalConsentRequiredErrorFragment on ParentalConsentRequiredError {
        |  __typename
        |  message
        |}
        |fragment UnderageUserErrorFragment on UnderageUserError {
        |  __typename
        |  message
        |}
        |fragment BasicErrorFragment on BasicError {
        |  __typename
        |  message
        |}
        |fragment UserProfileFragment on User {
        |  __typename
        |  id
        |  phoneNumber
        |  phoneNumberCountryCode
        |  phoneNumberPrefix
        |  firstName
        |  lastName
        |  avatarUrl
        |  email
        |  gender
        |  dateOfBirth
        |  referalCode
        |  ownReferalCode
        |  payment {
        |    __typename
        |    account
        |    operator
        |    available
        |  }
        |}
        """.trimMargin()
    )

    /**
     * The returned name matches the operation name CreateUserProfile declared in QUERY_DOCUMENT,
     * and the request body sends both.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "CreateUserProfile"
    }
  }
}
