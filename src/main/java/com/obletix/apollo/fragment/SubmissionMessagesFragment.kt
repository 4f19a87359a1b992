/*
 * Holds one parsed GraphQL fragment of submission messages: a list of messages, an optional list
 * of next messages and a status. The companion invoke reads each field from a ResponseReader by
 * its position in RESPONSE_FIELDS. Each list element is built by the nested Message or NextMessage
 * invoke, which reads the element's __typename and then hands the same reader to its Fragments
 * class to read the spread MessageFragment or NextMessageFragment. Equality, hashing and toString
 * cover every constructor value, including the private __typename.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.StatusEnum

class SubmissionMessagesFragment(
  private val __typename: String,
  val messages: List<Message>,
  val nextMessages: List<NextMessage>?,
  val status: StatusEnum
) {
  /**
   * Two fragments are equal only when all four values match; a null nextMessages equals only
   * another null nextMessages, never an empty list.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmissionMessagesFragment) return false
    if (__typename != other.__typename) return false
    if (messages != other.messages) return false
    if (nextMessages != other.nextMessages) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + messages.hashCode()
    // A null nextMessages adds 0, so a fragment with null next messages and one with an empty list
    // can still hash differently.
    result = 31 * result + (nextMessages?.hashCode() ?: 0)
    result = 31 * result + status.hashCode()
    return result
  }

  override fun toString(): String = "SubmissionMessagesFragment(__typename=$__typename, messages=$messages, nextMessages=$nextMessages, status=$status)"

  companion object {
    /**
     * invoke reads these entries by index, so their order must match the reads in invoke;
     * nextMessages is the only entry marked optional, which matches the nullable read for index 2.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("messages", "messages", null, false, null),
      ResponseField.forList("nextMessages", "nextMessages", null, true, null),
      ResponseField.forEnum("status", "status", null, false, null)
    )

    /**
     * Under messages and nextMessages the selection spreads MessageFragment and
     * NextMessageFragment, which the nested Fragments classes read.
     */
    private val FRAGMENT_DEFINITION: String = """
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
    """.trimMargin()

    /**
     * Each !! throws if a required value comes back null. A null messages list or a null element
     * in either list throws, but a null nextMessages list becomes null.
     */
    operator fun invoke(reader: ResponseReader): SubmissionMessagesFragment {
      return SubmissionMessagesFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        messages = reader.readList<Message>(RESPONSE_FIELDS[1]) {
          // Each list element is read as an object, and its reader goes to the Message companion
          // invoke.
          it.readObject<Message> {  Message(it) }
        }!!.map { it!! },
        nextMessages = reader.readList<NextMessage>(RESPONSE_FIELDS[2]) {
          it.readObject<NextMessage> {  NextMessage(it) }
        }?.map { it!! },
        status = StatusEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
      )
    }
  }

  /**
   * Wraps one element of the messages list, with its own __typename and its fragment data.
   */
  class Message(
    private val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Message) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "Message(__typename=$__typename, fragments=$fragments)"

    /**
     * Holds the MessageFragment read from the same object as the enclosing Message.
     */
    class Fragments(
      val messageFragment: MessageFragment
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (messageFragment != other.messageFragment) return false
        return true
      }

      override fun hashCode(): Int {
        var result = messageFragment.hashCode()
        return result
      }

      override fun toString(): String = "Fragments(messageFragment=$messageFragment)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws if readFragment returns null for this object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) {
               MessageFragment(it)
            }!!
          )
        }
      }
    }

    companion object {
      /**
       * The list holds two identical __typename entries, and invoke reads only index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments gets the same reader, so __typename and the fragment both come from one response
       * object.
       */
      operator fun invoke(reader: ResponseReader): Message {
        return Message(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }

  /**
   * Mirrors Message for the elements of nextMessages, with NextMessageFragment in place of
   * MessageFragment.
   */
  class NextMessage(
    private val __typename: String,
    val fragments: Fragments
  ) {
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

    override fun toString(): String = "NextMessage(__typename=$__typename, fragments=$fragments)"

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
        var result = nextMessageFragment.hashCode()
        return result
      }

      override fun toString(): String = "Fragments(nextMessageFragment=$nextMessageFragment)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            nextMessageFragment = reader.readFragment<NextMessageFragment>(RESPONSE_FIELDS[0]) {
               NextMessageFragment(it)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename from index 0, then passes the same reader to Fragments.
       */
      operator fun invoke(reader: ResponseReader): NextMessage {
        return NextMessage(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }
}
