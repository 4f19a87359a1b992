/*
 * Reads the polymorphic MessageFragment selection from an Apollo ResponseReader. The top-level
 * invoke reads __typename, then tries each type-conditioned fragment field in turn. Each As*
 * wrapper rereads __typename and delegates to the concrete fragment's own reader. TYPENAME,
 * FRAGMENT and on() are internal so the sibling fragment readers can share them.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Result of the MessageFragment selection on a Message: at most one of the as* members is set, the one whose type
 * condition matches the message's __typename.
 */
data class MessageFragment(
  private val __typename: String,
  val asAnswer: AsAnswer?,
  val asQuestion: AsQuestion?,
  val asInstruction: AsInstruction?
) {
  data class AsAnswer(private val __typename: String, val fragments: Fragments) {
    data class Fragments(val answerFragment: AnswerFragment)

    companion object {
      /**
       * The !! makes a null typename or inner fragment throw NullPointerException rather than
       * build a partial AsAnswer.
       */
      operator fun invoke(reader: ResponseReader): AsAnswer = AsAnswer(
        reader.readString(TYPENAME)!!,
        Fragments(reader.readFragment<AnswerFragment>(FRAGMENT) { AnswerFragment(it) }!!)
      )
    }
  }

  data class AsQuestion(private val __typename: String, val fragments: Fragments) {
    data class Fragments(val questionFragment: QuestionFragment)

    companion object {
      operator fun invoke(reader: ResponseReader): AsQuestion = AsQuestion(
        reader.readString(TYPENAME)!!,
        Fragments(reader.readFragment<QuestionFragment>(FRAGMENT) { QuestionFragment(it) }!!)
      )
    }
  }

  data class AsInstruction(private val __typename: String, val fragments: Fragments) {
    data class Fragments(val instructionFragment: InstructionFragment)

    companion object {
      operator fun invoke(reader: ResponseReader): AsInstruction = AsInstruction(
        reader.readString(TYPENAME)!!,
        Fragments(reader.readFragment<InstructionFragment>(FRAGMENT) { InstructionFragment(it) }!!)
      )
    }
  }

  companion object {
    internal val TYPENAME: ResponseField = ResponseField.forString("__typename", "__typename", null, false, null)
    /**
     * FRAGMENT has no condition, so the nested readers read the inner fragment whatever the
     * typename.
     */
    internal val FRAGMENT: ResponseField = ResponseField.forFragment("__typename", "__typename", null)

    /**
     * Builds a fragment field that is read only when the object's __typename equals the given
     * type.
     */
    internal fun on(type: String): ResponseField = ResponseField.forFragment("__typename", "__typename",
        listOf(ResponseField.Condition.typeCondition(arrayOf(type))))

    /**
     * Order matters: invoke reads these by index, so indexes 1 to 3 must stay Answer, Question and
     * Instruction.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(TYPENAME, on("Answer"), on("Question"), on("Instruction"))

    operator fun invoke(reader: ResponseReader): MessageFragment = MessageFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readFragment<AsAnswer>(RESPONSE_FIELDS[1]) { AsAnswer(it) },
      reader.readFragment<AsQuestion>(RESPONSE_FIELDS[2]) { AsQuestion(it) },
      reader.readFragment<AsInstruction>(RESPONSE_FIELDS[3]) { AsInstruction(it) }
    )
  }
}
