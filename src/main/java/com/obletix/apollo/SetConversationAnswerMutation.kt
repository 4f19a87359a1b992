/*
 * Builds a GraphQL mutation that sends one SendAnswerInput and turns the server's reply into typed
 * objects. Outgoing, the input is the only variable, and it travels with a minified query
 * document, a fixed operation id and name through the library's request-body composer. Incoming,
 * parse hands the bytes to SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data; Data reads SendAnswer, which reads AsSentAnswer, PreviousAnswer and NextMessage, each
 * through its companion invoke. Every reader and marshaller indexes its own RESPONSE_FIELDS table
 * by position, so the table order and the code that uses it must stay in step.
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
import com.obletix.apollo.fragment.AnswerFragment
import com.obletix.apollo.fragment.BasicErrorFragment
import com.obletix.apollo.fragment.NextMessageFragment
import com.obletix.apollo.type.SendAnswerInput
import com.obletix.apollo.type.StatusEnum
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * The only state is the input reference, and equals, hashCode and toString are all built from it,
 * so two mutations with equal inputs compare equal and hash alike.
 */
class SetConversationAnswerMutation(val input: SendAnswerInput) : Mutation<SetConversationAnswerMutation.Data, SetConversationAnswerMutation.Data, Operation.Variables> {
   @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call with a single entry. The key "input" must match the $input
    // variable declared in QUERY_DOCUMENT and the "variableName" in Data's field arguments, or the
    // argument would not resolve.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    // Writes the input as a nested object under the same "input" key, using SendAnswerInput's own
    // marshaller to lay out its fields. The request-body composer relies on it to serialize the
    // variables.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  /**
   * Returns the same Variables object on every call, so its identity is stable for the life of the
   * mutation.
   */
  override fun variables(): Operation.Variables = variables

   /**
    * Returns the fixed identifier from the companion. When automatic persisted queries are
    * enabled, the library can send it in place of the full document.
    */
   override fun operationId(): String {
    return OPERATION_ID
   }

   /**
    * The document is minified once, when the companion is initialized, not on each call.
    */
   override fun queryDocument(): String {
        return QUERY_DOCUMENT
   }

   override fun name(): OperationName {
    return OPERATION_NAME
   }

   /**
    * Each call returns a mapper that builds Data through its companion invoke, starting the nested
    * read chain from the reader it is given.
    */
   override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data(it) }
   }

  /**
   * Data is both the raw and the wrapped type here, so the argument comes back unchanged, null
   * included.
   */
  @Suppress("UNCHECKED_CAST")
  override fun wrapData(data: Data?): Data? = data

  /**
   * Passes this operation to the parser, which uses responseFieldMapper to build Data and collects
   * it with any errors into a Response. IOException from the source propagates to the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can do the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters. This mutation declares no custom scalar, so the default set
   * is enough to read Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always embeds the full query document and never asks for a persisted query. Use the
   * three-argument overload to pick either behaviour.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Same body as the adapter overload, using the default scalar adapters.
   */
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
   * The variables object is derived from input, so comparing input alone decides equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetConversationAnswerMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String {
      return "SetConversationAnswerMutation(input=$input)"
  }

  /**
   * Root of the response. sendAnswer is nullable, matching the nullable flag in RESPONSE_FIELDS.
   */
  class Data(
    val sendAnswer: SendAnswer?
  ) : Operation.Data {
    /**
     * A null sendAnswer writes a null object under the field, so a round trip keeps the absence.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.sendAnswer?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (sendAnswer != other.sendAnswer) return false
      return true
    }
    /**
     * A null sendAnswer hashes to 0, which is consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        return sendAnswer?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Data(sendAnswer=$sendAnswer)"
    }

    companion object {
      /**
       * readObject hands a nested reader to the block, and SendAnswer.invoke builds the value from
       * it. A null result from the reader leaves sendAnswer null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          sendAnswer = reader.readObject(RESPONSE_FIELDS[0]) { reader ->         SendAnswer.invoke(reader)
          }
        )
      }

      /**
       * The field's argument map names "input" as a Variable reference, so its value is resolved
       * from the operation's variables, not given as a literal. The true flag marks the field
       * nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("sendAnswer", "sendAnswer", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ), true, null)
        )
    }
  }

  /**
   * Result of sendAnswer, whose concrete type is given by __typename. fragments carries the
   * BasicError part, and asSentAnswer is present only when the type condition SentAnswer matches.
   */
  class SendAnswer(
    private val __typename: String,
    val fragments: Fragments,
    val asSentAnswer: AsSentAnswer?
  ) {
    /** Writes back the union's type name and, for a sent answer, its fields; fragments are read only. */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SendAnswer.__typename)
      // When the type is not SentAnswer, asSentAnswer is null and only __typename is written.
      this@SendAnswer.asSentAnswer?.marshaller()?.marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendAnswer) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      if (asSentAnswer != other.asSentAnswer) return false
      return true
    }
    /**
     * Combines field hashes with multiplier 31. For example, with a fragments hash of 0 and a null
     * asSentAnswer, the result is 31 × 31 = 961 times the __typename hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      result = 31 * result + (asSentAnswer?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
        return "SendAnswer(__typename=$__typename, fragments=$fragments, asSentAnswer=$asSentAnswer)"
    }

    /**
     * Holds fragment data read from the same SendAnswer object; basicErrorFragment is null unless
     * the type is BasicError.
     */
    class Fragments(
      val basicErrorFragment: BasicErrorFragment?
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (basicErrorFragment != other.basicErrorFragment) return false
        return true
      }
      override fun hashCode(): Int {
        return basicErrorFragment?.hashCode() ?: 0
      }

      override fun toString(): String {
          return "Fragments(basicErrorFragment=$basicErrorFragment)"
      }

      companion object {
        /**
         * The type condition limits this fragment to BasicError, so for other types readFragment
         * yields null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
        "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BasicError"))))
        )

        /**
         * Reads through the parent's reader instead of a nested one, because fragment fields sit
         * at the same level as __typename.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val fragment_basicError = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->     BasicErrorFragment.invoke(reader)
          }
          return Fragments(
            basicErrorFragment = fragment_basicError
          )
        }
      }
    }

    companion object {
      /**
       * Reads __typename first, and the !! throws NullPointerException if it is missing. Fragments
       * and asSentAnswer then read from the same reader, each gated by its own type condition.
       */
      operator fun invoke(reader: ResponseReader): SendAnswer {
        return SendAnswer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader),
          asSentAnswer = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->       AsSentAnswer.invoke(reader)
          }
        )
      }

      /**
       * Positions 0 and 2 are used by invoke, and position 0 by marshaller. The forString entries
       * are non-nullable (false), matching the !! on read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename",
  "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SentAnswer"))))
        )
    }
  }

  /**
   * Fields present only when sendAnswer resolves to SentAnswer. status is required, while
   * previousAnswer and nextMessages may be null.
   */
  class AsSentAnswer(
    private val __typename: String,
    val previousAnswer: PreviousAnswer?,
    val nextMessages: List<NextMessage>?,
    val status: StatusEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsSentAnswer.__typename)
      // A null previousAnswer writes a null object, so the nullable field survives a round trip.
      writer.writeObject(RESPONSE_FIELDS[1], this@AsSentAnswer.previousAnswer?.marshaller())
      // A null list is passed through as null. Otherwise each element is written through its own
      // marshaller, keeping the list order.
      writer.writeList(RESPONSE_FIELDS[2], this@AsSentAnswer.nextMessages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      // Writes the enum's raw string, the same form that safeValueOf reads on the way in.
      writer.writeString(RESPONSE_FIELDS[3], this@AsSentAnswer.status.rawValue)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsSentAnswer) return false
      if (__typename != other.__typename) return false
      if (previousAnswer != other.previousAnswer) return false
      if (nextMessages != other.nextMessages) return false
      if (status != other.status) return false
      return true
    }
    /**
     * Null previousAnswer and nextMessages each contribute 0. status always contributes its enum
     * hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (previousAnswer?.hashCode() ?: 0)
      result = 31 * result + (nextMessages?.hashCode() ?: 0)
      result = 31 * result + status.hashCode()
      return result
    }

    override fun toString(): String {
        return "AsSentAnswer(__typename=$__typename, previousAnswer=$previousAnswer, nextMessages=$nextMessages, status=$status)"
    }

    companion object {
      /**
       * nextMessages maps each element with !!, so a null element inside a present list throws,
       * while a null list stays null. status must be present (!!) before safeValueOf turns the raw
       * string into StatusEnum.
       */
      operator fun invoke(reader: ResponseReader): AsSentAnswer {
        return AsSentAnswer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          previousAnswer = reader.readObject(RESPONSE_FIELDS[1]) { reader ->         PreviousAnswer.invoke(reader)
          },
          nextMessages = reader.readList(RESPONSE_FIELDS[2]) { reader ->         reader.readObject { reader ->           NextMessage.invoke(reader)
          }
         }?.map { it!! },
          status = reader.readString(RESPONSE_FIELDS[3])!!.let { StatusEnum.safeValueOf(it) }
        )
      }

      /**
       * The nullable flags follow the constructor: __typename and status are false (required),
       * previousAnswer and nextMessages are true (optional).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("previousAnswer", "previousAnswer", null, true, null),
        ResponseField.forList("nextMessages", "nextMessages", null, true, null),
        ResponseField.forEnum("status", "status", null, false, null)
        )
    }
  }

  /**
   * One entry of nextMessages. Its content lives in fragments, and only __typename is stored
   * directly.
   */
  class NextMessage(
    private val __typename: String,
    val fragments: Fragments
  ) {
    /** Writes back the object's own field; its fragments are read only. */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NextMessage.__typename)
    }

    /**
     * Equality also covers fragments, so two messages of the same type with different fragment
     * content are unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NextMessage) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
        return "NextMessage(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Unlike SendAnswer.Fragments, the fragment here is non-nullable, so building it requires the
     * fragment read to succeed.
     */
    class Fragments(
      val nextMessageFragment: NextMessageFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (nextMessageFragment != other.nextMessageFragment) return false
        return true
      }
      override fun hashCode(): Int {
        return nextMessageFragment.hashCode()
      }

      override fun toString(): String {
          return "Fragments(nextMessageFragment=$nextMessageFragment)"
      }

      companion object {
        /**
         * This fragment entry has no type condition, unlike the BasicError and SentAnswer entries.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
        "__typename", null)
        )

        /**
         * The !! throws NullPointerException if readFragment yields null, because
         * nextMessageFragment cannot hold null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val fragment_nextMessage = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->     NextMessageFragment.invoke(reader)
          }!!
          return Fragments(
            nextMessageFragment = fragment_nextMessage
          )
        }
      }
    }

    companion object {
      /**
       * Reads __typename before the fragments from the same reader, the same order marshaller uses
       * for field 0.
       */
      operator fun invoke(reader: ResponseReader): NextMessage {
        return NextMessage(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      /**
       * invoke and marshaller use only position 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )
    }
  }

  /**
   * The answer returned as previousAnswer. Its data is in AnswerFragment, and only __typename is
   * stored directly.
   */
  class PreviousAnswer(
    private val __typename: String,
    val fragments: Fragments
  ) {
    /** Writes back the object's own field; its fragments are read only. */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PreviousAnswer.__typename)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PreviousAnswer) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
        return "PreviousAnswer(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Holds the non-null AnswerFragment read from the same object as PreviousAnswer.
     */
    class Fragments(
      val answerFragment: AnswerFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (answerFragment != other.answerFragment) return false
        return true
      }
      override fun hashCode(): Int {
        return answerFragment.hashCode()
      }

      override fun toString(): String {
          return "Fragments(answerFragment=$answerFragment)"
      }

      companion object {
        /**
         * Like NextMessage's fragment entry, this one has no type condition.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",
        "__typename", null)
        )

        /**
         * The !! throws if the fragment read yields null, since answerFragment cannot hold null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val fragment_answer = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->     AnswerFragment.invoke(reader)
          }!!
          return Fragments(
            answerFragment = fragment_answer
          )
        }
      }
    }

    companion object {
      /**
       * A missing __typename throws before the fragment is read.
       */
      operator fun invoke(reader: ResponseReader): PreviousAnswer {
        return PreviousAnswer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      /**
       * invoke and marshaller use only position 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )
    }
  }

  /**
   * Constants shared by every instance of the mutation and built once when the companion is
   * initialized.
   */
  companion object {
    private const val OPERATION_ID: String =
        "885f003e3ef02d7f7921d9b3695b99834ea4bea862a0f48842688de0d86aa8e1"

    /**
     * trimMargin strips each line up to its '|', and ${'$'} puts a literal dollar sign in the raw
     * string so $input is not taken as a Kotlin template. minify then compacts the result once.
     * The document defines every fragment it uses, including nested ones such as QuestionFragment
     * and PromptFragment, because GraphQL requires each spread fragment to be defined in the same
     * document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
         |mutation SetConversationAnswer(${'$'}input: SendAnswerInput!) {
         |  sendAnswer(input: ${'$'}input) {
         |    __typename
         |    ... on SentAnswer {
         |      previousAnswer {
         |        __typename
         |        ...AnswerFragment
         |      }
         |      nextMessages {
         |        __typename
         |        ...NextMessageFragment
         |      }
         |      status
         |    }
         |    ...BasicErrorFragment
         |  }
         |}
         |fragment BasicErrorFragment on BasicError {
         |  __typename
         |  message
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
         |fragment NextMessageFragment on NextMessage {
         |  __typename
         |  ... on Question {
         |    ...QuestionFragment
         |  }
         |  ... on Instruction {
         |    ...InstructionFragment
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
        """.trimMargin()
        )

    /**
     * Returns "SetConversationAnswer", the same name declared after the mutation keyword in
     * QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetConversationAnswer"
     }
  }
}
