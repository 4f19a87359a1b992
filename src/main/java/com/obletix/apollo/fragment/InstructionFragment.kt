/*
 * Parses a GraphQL Instruction result into immutable value objects: InstructionFragment holds
 * __typename, guid and a nested Prompt, and Prompt's Fragments wrapper carries the PromptFragment
 * spread. Parsing starts at the companion invoke, which reads the scalar fields in turn and hands
 * the prompt object to PromptReader. PromptReader calls Prompt.invoke, which reads the prompt's
 * __typename and then builds Fragments from that same reader via PromptFragmentReader. An absent
 * value throws through !! rather than yielding null. Equality and hashing cover every constructor
 * property, including the private __typename.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

class InstructionFragment(
  private val __typename: String,
  val guid: String,
  val prompt: Prompt
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is InstructionFragment) {
      return false
    }
    val o = other
    if (__typename != o.__typename) {
      return false
    }
    if (guid != o.guid) {
      return false
    }
    if (prompt != o.prompt) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds the three hashes with multiplier 31. For example, hashes 1, 2 and 3 give (1*31+2)*31+3
    // = 1026.
    return (__typename.hashCode() * 31 + guid.hashCode()) * 31 + prompt.hashCode()
  }

  override fun toString(): String {
    return "InstructionFragment(__typename=$__typename, guid=$guid, prompt=$prompt)"
  }

  class Prompt(
    private val __typename: String,
    val fragments: Fragments
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Prompt) {
        return false
      }
      val o = other
      if (__typename != o.__typename) {
        return false
      }
      if (fragments != o.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + fragments.hashCode()
    }

    override fun toString(): String {
      return "Prompt(__typename=$__typename, fragments=$fragments)"
    }

    class Fragments(
      val promptFragment: PromptFragment
    ) {

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        val o = other
        if (promptFragment != o.promptFragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return promptFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(promptFragment=$promptFragment)"
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads the fragment spread keyed on __typename. If readFragment returns null, the !!
          // throws instead of building a Fragments.
          val promptFragment = reader.readFragment(RESPONSE_FIELDS[0], PromptFragmentReader)!!
          return Fragments(promptFragment)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Prompt {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from this same reader rather than from a nested one, because the
        // spread's fields sit on the prompt object itself.
        val fragments = Fragments.invoke(reader)
        return Prompt(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     *  The response fields
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("guid", "guid", null, false, null),
        ResponseField.forObject("prompt", "prompt", null, false, null)
    )
    /**
     *  The document as a [String]
     */
    private val FRAGMENT_DEFINITION:String = """
      |fragment InstructionFragment on Instruction {
      |  __typename
      |  guid
      |  prompt {
      |    __typename
      |    ...PromptFragment
      |  }
      |}""".trimMargin()
    /**
     * Reads the fields in RESPONSE_FIELDS order. A null for any of them throws
     * NullPointerException through !!.
     */
    operator fun invoke(reader: ResponseReader): InstructionFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val guid = reader.readString(RESPONSE_FIELDS[1])!!
      // PromptReader forwards the reader for the nested prompt object to Prompt.invoke.
      val prompt = reader.readObject(RESPONSE_FIELDS[2], PromptReader)!!
      return InstructionFragment(__typename, guid, prompt)
    }
  }
}
