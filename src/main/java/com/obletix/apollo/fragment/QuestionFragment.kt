/*
 * Parses a question from an Apollo response: scalar guid and optional flag, then two nested
 * objects that each wrap a fragment. The prompt and configuration readers open their object,
 * reread its __typename and hand the rest to PromptFragment or ConfigurationFragment. The
 * configuration fragment is what toConversationPrompt converts.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Result of the QuestionFragment selection on a Question: its guid, whether it may be skipped, what it asks (prompt)
 * and how it is answered (configuration).
 */
data class QuestionFragment(
  private val __typename: String,
  val guid: String,
  val optional: Boolean,
  val prompt: Prompt,
  val configuration: Configuration
) {
  data class Prompt(private val __typename: String, val fragments: Fragments) {
    data class Fragments(val promptFragment: PromptFragment)
  }

  data class Configuration(private val __typename: String, val fragments: Fragments) {
    data class Fragments(val configurationFragment: ConfigurationFragment)
  }

  companion object {
    /**
     * Indexes match the argument order in invoke; reordering one without the other misreads
     * fields.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      MessageFragment.TYPENAME,
      ResponseField.forString("guid", "guid", null, false, null),
      ResponseField.forBoolean("optional", "optional", null, false, null),
      ResponseField.forObject("prompt", "prompt", null, false, null),
      ResponseField.forObject("configuration", "configuration", null, false, null)
    )

    /**
     * The optional flag is read with !!, so a missing value throws instead of defaulting to false.
     */
    operator fun invoke(reader: ResponseReader): QuestionFragment = QuestionFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readString(RESPONSE_FIELDS[1])!!,
      reader.readBoolean(RESPONSE_FIELDS[2])!!,
      reader.readObject<Prompt>(RESPONSE_FIELDS[3]) {
        // FRAGMENT has no type condition, so the inner prompt fragment is read whatever the
        // typename.
        Prompt(it.readString(MessageFragment.TYPENAME)!!, Prompt.Fragments(
            it.readFragment<PromptFragment>(MessageFragment.FRAGMENT) { f -> PromptFragment(f) }!!))
      }!!,
      reader.readObject<Configuration>(RESPONSE_FIELDS[4]) {
        Configuration(it.readString(MessageFragment.TYPENAME)!!, Configuration.Fragments(
            it.readFragment<ConfigurationFragment>(MessageFragment.FRAGMENT) { f -> ConfigurationFragment(f) }!!))
      }!!
    )
  }
}
