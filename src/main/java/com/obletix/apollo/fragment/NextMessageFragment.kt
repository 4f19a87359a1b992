/*
 * Reads a NextMessage as either a question or an instruction, reusing MessageFragment's field
 * definitions and wrapper types, so both selections parse the same way.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Result of the NextMessageFragment selection on a NextMessage: a question or an instruction that is still to come.
 */
data class NextMessageFragment(
  private val __typename: String,
  val asQuestion: MessageFragment.AsQuestion?,
  val asInstruction: MessageFragment.AsInstruction?
) {
  companion object {
    /**
     * There is no Answer condition here, so an Answer typename leaves both members null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> =
        arrayOf(MessageFragment.TYPENAME, MessageFragment.on("Question"), MessageFragment.on("Instruction"))

    /**
     * The array order is the read order: typename, then Question, then Instruction.
     */
    operator fun invoke(reader: ResponseReader): NextMessageFragment = NextMessageFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readFragment<MessageFragment.AsQuestion>(RESPONSE_FIELDS[1]) { MessageFragment.AsQuestion(it) },
      reader.readFragment<MessageFragment.AsInstruction>(RESPONSE_FIELDS[2]) { MessageFragment.AsInstruction(it) }
    )
  }
}
