/*
 * Turns one GraphQL Prompt object from an Apollo ResponseReader into an immutable value tree. The
 * outer companion invoke reads __typename and then calls readFragment once for each concrete
 * prompt type. A branch is filled only when the object's type matches that branch's type
 * condition; the other branches stay null. Each nested class has its own RESPONSE_FIELDS array and
 * invoke, which read fields by array index. Hand-written equals, hashCode and toString give every
 * class value semantics.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The asTextPrompt, asImagePrompt and asVideoPrompt branches are nullable because each one is set
 * only when its type condition matches.
 */
class PromptFragment(
		private val __typename: String,
		val asTextPrompt: AsTextPrompt?,
		val asImagePrompt: AsImagePrompt?,
		val asVideoPrompt: AsVideoPrompt?
) {
  /**
   * Equality also takes __typename into account, so two fragments with equal branches but
   * different type names are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromptFragment) return false
    if (__typename != other.__typename) return false
    if (asTextPrompt != other.asTextPrompt) return false
    if (asImagePrompt != other.asImagePrompt) return false
    if (asVideoPrompt != other.asVideoPrompt) return false
    return true
  }

  /**
   * Uses the usual 31-multiplier fold over the same fields that equals compares, so equal objects
   * hash alike; a null branch contributes 0.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (asTextPrompt?.hashCode() ?: 0)
    result = 31 * result + (asImagePrompt?.hashCode() ?: 0)
    result = 31 * result + (asVideoPrompt?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PromptFragment(__typename=$__typename, asTextPrompt=$asTextPrompt, asImagePrompt=$asImagePrompt, asVideoPrompt=$asVideoPrompt)"
  }

  class AsTextPrompt(
		private val __typename: String,
		val text: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsTextPrompt) return false
      if (__typename != other.__typename) return false
      if (text != other.text) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + text.hashCode()
      return result
    }

    override fun toString(): String {
      return "AsTextPrompt(__typename=$__typename, text=$text)"
    }

    companion object {
      /**
       * The array order must match the indexes used in invoke. Both fields are declared
       * non-optional (false), so invoke asserts them with !!, and a null read throws
       * NullPointerException.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  ResponseField.forString("__typename", "__typename", null, false, null),
  ResponseField.forString("text", "text", null, false, null)
)      
      /**
       * Called from PromptFragment's invoke with the reader that readFragment passes in, so it
       * reads from the same response object.
       */
      operator fun invoke(reader: ResponseReader): AsTextPrompt  {
          return AsTextPrompt(
           	 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          	 text = reader.readString(RESPONSE_FIELDS[1])!!
          )
      }
    }
  }

  class AsImagePrompt(
		private val __typename: String,
		val url: String,
		val width: Int?,
		val height: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsImagePrompt) return false
      if (__typename != other.__typename) return false
      if (url != other.url) return false
      if (width != other.width) return false
      if (height != other.height) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + url.hashCode()
      // A null width or height is folded in as 0, so width null and width 0 produce the same hash.
      // For example, url "a" with width null and url "a" with width 0 collide, but equals still
      // tells them apart.
      result = 31 * result + (width ?: 0)
      result = 31 * result + (height ?: 0)
      return result
    }

    override fun toString(): String {
      return "AsImagePrompt(__typename=$__typename, url=$url, width=$width, height=$height)"
    }

    companion object {
      /**
       * The url field is required, while width and height are declared optional (true), so readInt
       * may return null for them without any assertion.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  ResponseField.forString("__typename", "__typename", null, false, null),
  ResponseField.forString("url", "url", null, false, null),
  ResponseField.forInt("width", "width", null, true, null),
  ResponseField.forInt("height", "height", null, true, null)
)      
      operator fun invoke(reader: ResponseReader): AsImagePrompt  {
          return AsImagePrompt(
           	 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          	 url = reader.readString(RESPONSE_FIELDS[1])!!,
          	 width = reader.readInt(RESPONSE_FIELDS[2]),
          	 height = reader.readInt(RESPONSE_FIELDS[3])
          )
      }
    }
  }

  /**
   * Has the same shape as AsImagePrompt but is a separate type. Its equals checks for
   * AsVideoPrompt, so an image prompt and a video prompt with identical url and sizes are never
   * equal.
   */
  class AsVideoPrompt(
		private val __typename: String,
		val url: String,
		val width: Int?,
		val height: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsVideoPrompt) return false
      if (__typename != other.__typename) return false
      if (url != other.url) return false
      if (width != other.width) return false
      if (height != other.height) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + url.hashCode()
      result = 31 * result + (width ?: 0)
      result = 31 * result + (height ?: 0)
      return result
    }

    override fun toString(): String {
      return "AsVideoPrompt(__typename=$__typename, url=$url, width=$width, height=$height)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  ResponseField.forString("__typename", "__typename", null, false, null),
  ResponseField.forString("url", "url", null, false, null),
  ResponseField.forInt("width", "width", null, true, null),
  ResponseField.forInt("height", "height", null, true, null)
)      
      operator fun invoke(reader: ResponseReader): AsVideoPrompt  {
          return AsVideoPrompt(
           	 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          	 url = reader.readString(RESPONSE_FIELDS[1])!!,
          	 width = reader.readInt(RESPONSE_FIELDS[2]),
          	 height = reader.readInt(RESPONSE_FIELDS[3])
          )
      }
    }
  }

  companion object {
    /**
     * Entries 1 to 3 all use the response name "__typename" and are told apart only by their
     * type-condition arrays. Their positions must line up with the indexes used in invoke below.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
  ResponseField.forString("__typename", "__typename", null, false, null),
  ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("TextPrompt"))
                  )),
  ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("ImagePrompt"))
                  )),
  ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("VideoPrompt"))
                  ))
)
    
    /**
     * Reads __typename first, then tries each fragment. For an object whose type is "ImagePrompt",
     * only the second condition matches, giving asImagePrompt set and the other two null.
     */
    operator fun invoke(reader: ResponseReader): PromptFragment  {
        return PromptFragment(
         	 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        	 asTextPrompt = reader.readFragment<AsTextPrompt>(RESPONSE_FIELDS[1]) { reader: ResponseReader ->
          AsTextPrompt(reader)
         	 },
        	 asImagePrompt = reader.readFragment<AsImagePrompt>(RESPONSE_FIELDS[2]) { reader: ResponseReader ->
          AsImagePrompt(reader)
         	 },
        	 asVideoPrompt = reader.readFragment<AsVideoPrompt>(RESPONSE_FIELDS[3]) { reader: ResponseReader ->
          AsVideoPrompt(reader)
         	 }
        )
    }
    
    /**
     * The GraphQL selection text declares the same fields as the RESPONSE_FIELDS arrays: text for
     * TextPrompt, and url, width and height for both ImagePrompt and VideoPrompt.
     */
    private const val FRAGMENT_DEFINITION: String = "fragment PromptFragment on Prompt {\n" +
        "  __typename\n" +
        "  ... on TextPrompt {\n" +
        "    text\n" +
        "  }\n" +
        "  ... on ImagePrompt {\n" +
        "    url\n" +
        "    width\n" +
        "    height\n" +
        "  }\n" +
        "  ... on VideoPrompt {\n" +
        "    url\n" +
        "    width\n" +
        "    height\n" +
        "  }\n" +
        "}"
  }
}
