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
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.fragment.BasicErrorFragment
import com.obletix.apollo.fragment.SubmissionMessagesFragment
import com.obletix.apollo.type.CustomType
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

class GetConversationQuery(
  val id: String
) : Query<GetConversationQuery.Data, GetConversationQuery.Data, Operation.Variables> {
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        // Written as the custom ID scalar, so the scalar type adapters decide how it is
        // serialised.
        it.writeCustom("id", CustomType.ID, id)
      }
    }

    // Must hold the same keys as the marshaller and the variable names in QUERY_DOCUMENT, because
    // field arguments are resolved from this map.
    override fun valueMap(): Map<String, Any?> = mapOf(
      "id" to id
    )
  }

  /**
   * Identifies this exact query text for persisted-query requests. It must be regenerated whenever
   * QUERY_DOCUMENT changes, or a request sent without the document will not match on the server.
   */
  override fun operationId(): String = "de436c4488dee9ca7c909e1ca4a16b35d66f34ca0252e24801173bbbe1551c93"


  override fun queryDocument(): String = QUERY_DOCUMENT 

  /**
   * Data serves as both the response and the exposed type, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * With withQueryDocument false only the operation id and variables are sent, which relies on
   * operationId matching the document.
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
    operation = this@GetConversationQuery ,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Equality depends only on id, matching hashCode, so two queries for the same id are
   * interchangeable as map or cache keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetConversationQuery) return false
    if (!(id == other.id)) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "GetConversationQuery(id=$id)"


  data class Data(
    val submissionMessages: SubmissionMessages?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.submissionMessages?.marshaller())
    }

    companion object {
      /**
       * The projectId argument is bound to the "id" variable, so the value from valueMap becomes
       * part of this field's cache key. The field is nullable, which is why submissionMessages may
       * be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("submissionMessages", "submissionMessages", mapOf<String, Any>("projectId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), true, null))

      operator fun invoke(reader: ResponseReader) = Data(
        reader.readObject<SubmissionMessages>(RESPONSE_FIELDS[0]){
          SubmissionMessages.invoke(it)
        }
      )
    }
  }

  /**
   * Conversation - submission status and list of messages
   */
  data class SubmissionMessages(
    val __typename: String,
    val fragments: Fragments
  ) {
    /** Writes back the object's own field; its fragments are read only. */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SubmissionMessages.__typename)
    }

    companion object {
      /**
       * Only the first entry is read by invoke. The fragment data is read by Fragments from the
       * same reader.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): SubmissionMessages = SubmissionMessages(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments.invoke(reader)
    )
    }

    data class Fragments(
      val submissionMessagesFragment: SubmissionMessagesFragment?,
      val basicErrorFragment: BasicErrorFragment?
    ) {
      companion object {
        /**
         * Each fragment is read only when __typename matches its type condition. A
         * SubmissionMessages result therefore leaves basicErrorFragment null, and a BasicError
         * result leaves submissionMessagesFragment null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("SubmissionMessages")))), ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("BasicError")))))

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<SubmissionMessagesFragment>(RESPONSE_FIELDS[0]){
            SubmissionMessagesFragment.invoke(it)
          },
          reader.readFragment<BasicErrorFragment>(RESPONSE_FIELDS[1]){
            BasicErrorFragment.invoke(it)
          }
	      )
      }
    }
  }

  companion object {
    /**
     * The document must carry every fragment referenced, including nested ones such as
     * PromptFragment and ConfigurationFragment, or the server rejects it. Minifying only strips
     * whitespace.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetConversation(${'$'}id: ID!) {
        |  submissionMessages(projectId: ${'$'}id) {
        |    __typename
        |    ...SubmissionMessagesFragment
        |    ...BasicErrorFragment
        |  }
        |}
        |fragment SubmissionMessagesFragment on SubmissionMessages {
        |  __typename
        |  messages {
        |    __typename
        |    ...MessageFragment
        |  }
        |  nextMessages {
        |    __typename
        |    ...NextMessageFragment
        |  }
        |  status
        |}
        |fragment BasicErrorFragment on BasicError {
        |  __typename
        |  message
        |}
        |fragment MessageFragment on Message {
        |  __typename
        |  ... on Answer {
        |    ...AnswerFragment
        |  }
        |  ... on Question {
        |    ...QuestionFragment
        |  }
        |  ... on Instruction {
        |    ...InstructionFragment
        |  }
        |}
        |fragment AnswerFragment on Answer {
        |  __typename
        |  guid
        |  response {
        |    __typename
        |    ... on BarcodeResponse {
        |      barcodeUrl: url
        |      barcodeCode: code
        |      barcodeType: barcodeType
        |    }
        |    ... on TextResponse {
        |      text
        |    }
        |    ... on ImageResponse {
        |      url
        |      width
        |      height
        |    }
        |    ... on VideoResponse {
        |      url
        |      width
        |      height
        |    }
        |    ... on RadioResponse {
        |      radio: selected
        |    }
        |    ... on SliderResponse {
        |      slider: selected
        |    }
        |    ... on SingleImageChoiceResponse {
        |      image: selected
        |    }
        |    ... on CheckboxResponse {
        |      checkbox: selected
        |    }
        |    ... on MultipleImageChoiceResponse {
        |      images: selected
        |    }
        |    ... on SkippedResponse {
        |      type
        |    }
        |    ... on NoneResponse {
        |      type
        |    }
        |  }
        |}
        |fragment QuestionFragment on Question {
        |  __typename
        |  guid
        |  optional
        |  prompt {
        |    __typename
        |    ...PromptFragment
        |  }
        |  configuration {
        |    __typename
        |    ...ConfigurationFragment
        |  }
        |}
        |fragment PromptFragment on Prompt {
        |  __typename
        |  ... on TextPrompt {
        |    text
        |  }
        |  ... on ImagePrompt {
        |    url
        |    width
        |    height
        |  }
        |  ... on VideoPrompt {
        |    url
        |    width
        |    height
        |  }
        |}
        |fragment ConfigurationFragment on Configuration {
        |  __typename
        |  ... on BarcodeConfiguration {
        |    type
        |  }
        |  ... on TextConfiguration {
        |    min
        |    max
        |  }
        |  ... on NumericConfiguration {
        |    min
        |    max
        |    decimals
        |  }
        |  ... on TextAreaConfiguration {
        |    min
        |    max
        |  }
        |  ... on ImageConfiguration {
        |    orientation
        |    libraryUpload
        |  }
        |  ... on VideoConfiguration {
        |    orientation
        |    libraryUpload
        |  }
        |  ... on SingleChoiceConfiguration {
        |    allowOther
        |    otherLabel
        |    options {
        |      __typename
        |      value
        |      label
        |      exclusive
        |      selected
        |    }
        |  }
        |  ... on SingleImageChoiceConfiguration {
        |    options {
        |      __typename
        |      label
        |      exclusive
        |      selected
        |    }
        |  }
        |  ... on SliderConfiguration {
        |    options {
        |      __typename
        |      value
        |      label
        |      exclusive
        |      selected
        |    }
        |  }
        |  ... on MultipleChoiceConfiguration {
        |    min
        |    max
        |    allowOther
        |    otherLabel
        |    options {
        |      __typename
        |      value
        |      label
        |      selected
        |      exclusive
        |    }
        |  }
        |  ... on MultipleImageChoiceConfiguration {
        |    min
        |    max
        |    options {
        |      __typename
        |      label
        |      selected
        |      exclusive
        |    }
        |  }
        |  ... on WebUIConfiguration {
        |    url
        |  }
        |  ... on NoneConfiguration {
        |    type
        |  }
        |}
        |fragment InstructionFragment on Instruction {
        |  __typename
        |  guid
        |  prompt {
        |    __typename
        |    ...PromptFragment
        |  }
        |}
        |fragment NextMessageFragment on NextMessage {
        |  __typename
        |  ... on Question {
        |    ...QuestionFragment
        |  }
        |  ... on Instruction {
        |    ...InstructionFragment
        |  }
        |}
        """.trimMargin()
      )
        /**
         * Must equal the operation name declared in the query text, "GetConversation".
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetConversation"
    }
  }
}
