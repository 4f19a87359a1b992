/*
 * Parses one answer object from an Apollo GraphQL response into typed Kotlin values.
 * AnswerFragment's companion invoke reads __typename, guid and the nested response object from a
 * ResponseReader, and hands the nested reader to Response.invoke. Response reads its own
 * __typename, then tries eleven type-conditioned fragments, each built by the matching As* class's
 * invoke. Every invoke reads by index into its own RESPONSE_FIELDS array, so array order and the
 * indexes used must stay in step. Required values are forced with !!, so a missing one throws
 * during parsing instead of yielding a partial object.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.BarcodeTypeEnum

/**
 * A plain class, not a data class, so equality, hashing and text form are written out below; a new
 * constructor property has to be added to all three by hand.
 */
class AnswerFragment(
  private val __typename: String,
  val guid: String,
  val response: Response
) {
  /**
   * Equal only when __typename, guid and the whole response tree match; Response and its As*
   * members are data classes, so the last comparison is structural down to each variant's fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AnswerFragment) return false
    if (this.__typename != other.__typename) return false
    if (this.guid != other.guid) return false
    if (this.response != other.response) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the field hashes in the same order equals compares them, so equal fragments hash
    // equally; with hashes a, b and c the result is 31*(31*a + b) + c, and Int overflow simply
    // wraps.
    var result = __typename.hashCode()
    result = 31 * result + guid.hashCode()
    result = 31 * result + response.hashCode()
    return result
  }

  override fun toString(): String {
    return "AnswerFragment(__typename=$__typename, guid=$guid, response=$response)"
  }

  companion object {
    /**
     * GraphQL text of the fragment. Aliases such as barcodeUrl: url and radio: selected set the
     * response keys that the RESPONSE_FIELDS tables use as their first argument, while the second
     * argument stays the schema field name.
     */
    private val FRAGMENT_DEFINITION: String = """
        fragment AnswerFragment on Answer {
          __typename
          guid
          response {
            __typename
            ... on BarcodeResponse {
              barcodeUrl: url
              barcodeCode: code
              barcodeType: barcodeType
            }
            ... on TextResponse {
              text
            }
            ... on ImageResponse {
              url
              width
              height
            }
            ... on VideoResponse {
              url
              width
              height
            }
            ... on RadioResponse {
              radio: selected
            }
            ... on SliderResponse {
              slider: selected
            }
            ... on SingleImageChoiceResponse {
              image: selected
            }
            ... on CheckboxResponse {
              checkbox: selected
            }
            ... on MultipleImageChoiceResponse {
              images: selected
            }
            ... on SkippedResponse {
              type
            }
            ... on NoneResponse {
              type
            }
          }
        }
    """.trimIndent()

    /**
     * Descriptors in the order invoke reads them; the false flag marks each of the three as not
     * optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("guid", "guid", null, false, null),
      ResponseField.forObject("response", "response", null, false, null)
    )

    /**
     * Expects a reader positioned on one Answer object; readObject passes a reader for the nested
     * object to Response.invoke. A null for any of the three values makes !! throw
     * NullPointerException, so callers get either a complete fragment or an exception.
     */
    operator fun invoke(reader: ResponseReader): AnswerFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val guid = readString(RESPONSE_FIELDS[1])!!
      val response = readObject<Response>(RESPONSE_FIELDS[2]) { reader ->
        Response(reader)
      }!!
      AnswerFragment(__typename, guid, response)
    }
  }

  /**
   * One answer payload whose concrete type is named by __typename. The eleven nullable as*
   * properties hold the variants; only one whose type condition matches that name is read, and the
   * rest stay null.
   */
  data class Response(
    private val __typename: String,
    val asBarcodeResponse: AsBarcodeResponse?,
    val asTextResponse: AsTextResponse?,
    val asImageResponse: AsImageResponse?,
    val asVideoResponse: AsVideoResponse?,
    val asRadioResponse: AsRadioResponse?,
    val asSliderResponse: AsSliderResponse?,
    val asSingleImageChoiceResponse: AsSingleImageChoiceResponse?,
    val asCheckboxResponse: AsCheckboxResponse?,
    val asMultipleImageChoiceResponse: AsMultipleImageChoiceResponse?,
    val asSkippedResponse: AsSkippedResponse?,
    val asNoneResponse: AsNoneResponse?
  ) {
    companion object {
      /**
       * Entry 0 is the plain __typename string; entries 1 to 11 share the __typename key and
       * differ only in the single type name in their condition, so their order must match the
       * readFragment calls in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BarcodeResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TextResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ImageResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("VideoResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("RadioResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SliderResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SingleImageChoiceResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CheckboxResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MultipleImageChoiceResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SkippedResponse")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("NoneResponse"))))
      )

      /**
       * Example: with __typename "TextResponse" only the descriptor at index 2 matches, so
       * asTextResponse is built by AsTextResponse.invoke and the other ten as* values come back
       * null.
       */
      operator fun invoke(reader: ResponseReader): Response = reader.run {
        // Read first and required; a missing value throws before any variant is attempted.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asBarcodeResponse = readFragment<AsBarcodeResponse>(RESPONSE_FIELDS[1]) { reader ->
          AsBarcodeResponse(reader)
        }
        val asTextResponse = readFragment<AsTextResponse>(RESPONSE_FIELDS[2]) { reader ->
          AsTextResponse(reader)
        }
        val asImageResponse = readFragment<AsImageResponse>(RESPONSE_FIELDS[3]) { reader ->
          AsImageResponse(reader)
        }
        val asVideoResponse = readFragment<AsVideoResponse>(RESPONSE_FIELDS[4]) { reader ->
          AsVideoResponse(reader)
        }
        val asRadioResponse = readFragment<AsRadioResponse>(RESPONSE_FIELDS[5]) { reader ->
          AsRadioResponse(reader)
        }
        val asSliderResponse = readFragment<AsSliderResponse>(RESPONSE_FIELDS[6]) { reader ->
          AsSliderResponse(reader)
        }
        val asSingleImageChoiceResponse = readFragment<AsSingleImageChoiceResponse>(RESPONSE_FIELDS[7]) { reader ->
          AsSingleImageChoiceResponse(reader)
        }
        val asCheckboxResponse = readFragment<AsCheckboxResponse>(RESPONSE_FIELDS[8]) { reader ->
          AsCheckboxResponse(reader)
        }
        val asMultipleImageChoiceResponse = readFragment<AsMultipleImageChoiceResponse>(RESPONSE_FIELDS[9]) { reader ->
          AsMultipleImageChoiceResponse(reader)
        }
        val asSkippedResponse = readFragment<AsSkippedResponse>(RESPONSE_FIELDS[10]) { reader ->
          AsSkippedResponse(reader)
        }
        val asNoneResponse = readFragment<AsNoneResponse>(RESPONSE_FIELDS[11]) { reader ->
          AsNoneResponse(reader)
        }
        Response(__typename, asBarcodeResponse, asTextResponse, asImageResponse, asVideoResponse,
            asRadioResponse, asSliderResponse, asSingleImageChoiceResponse, asCheckboxResponse,
            asMultipleImageChoiceResponse, asSkippedResponse, asNoneResponse)
      }
    }
  }

  /**
   * Radio variant; radio is the schema field selected, read under its alias radio.
   */
  data class AsRadioResponse(
    private val __typename: String,
    val radio: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("radio", "selected", null, true, null)
      )

      /**
       * The selection is optional in its descriptor, so a null value gives radio = null rather
       * than an exception.
       */
      operator fun invoke(reader: ResponseReader): AsRadioResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val radio = readString(RESPONSE_FIELDS[1])
        AsRadioResponse(__typename, radio)
      }
    }
  }

  /**
   * Checkbox variant; checkbox is the selected list read under the alias checkbox.
   */
  data class AsCheckboxResponse(
    private val __typename: String,
    val checkbox: List<String>?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("checkbox", "selected", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsCheckboxResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each element is read with readString, and map with !! then rejects null elements: ["a",
        // null] throws, a null list stays null and an empty list stays empty.
        val checkbox = readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() }?.map { it!! }
        AsCheckboxResponse(__typename, checkbox)
      }
    }
  }

  /**
   * Image variant; url, width and height are all optional, so any of them may be null and callers
   * must check before using the dimensions.
   */
  data class AsImageResponse(
    private val __typename: String,
    val url: String?,
    val width: Int?,
    val height: Int?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forInt("width", "width", null, true, null),
        ResponseField.forInt("height", "height", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsImageResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        // readInt yields Int?, so a missing width or height becomes null instead of zero.
        val width = readInt(RESPONSE_FIELDS[2])
        val height = readInt(RESPONSE_FIELDS[3])
        AsImageResponse(__typename, url, width, height)
      }
    }
  }

  /**
   * Slider variant; the selection is read with forString, so slider holds text even when it
   * represents a position on a scale.
   */
  data class AsSliderResponse(
    private val __typename: String,
    val slider: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slider", "selected", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsSliderResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val slider = readString(RESPONSE_FIELDS[1])
        AsSliderResponse(__typename, slider)
      }
    }
  }

  /**
   * None variant; both properties are private, so type is visible only through the generated
   * equals, hashCode and toString.
   */
  data class AsNoneResponse(
    private val __typename: String,
    private val type: String
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("type", "type", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsNoneResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Unlike the optional fields of most other variants, type is required here, and a missing
        // value throws.
        val type = readString(RESPONSE_FIELDS[1])!!
        AsNoneResponse(__typename, type)
      }
    }
  }

  /**
   * Same shape and reading rules as AsNoneResponse; the two differ only in the type condition that
   * selects them in Response.
   */
  data class AsSkippedResponse(
    private val __typename: String,
    private val type: String
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("type", "type", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSkippedResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val type = readString(RESPONSE_FIELDS[1])!!
        AsSkippedResponse(__typename, type)
      }
    }
  }

  /**
   * Video variant with the same fields, optionality and read order as AsImageResponse.
   */
  data class AsVideoResponse(
    private val __typename: String,
    val url: String?,
    val width: Int?,
    val height: Int?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forInt("width", "width", null, true, null),
        ResponseField.forInt("height", "height", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsVideoResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val width = readInt(RESPONSE_FIELDS[2])
        val height = readInt(RESPONSE_FIELDS[3])
        AsVideoResponse(__typename, url, width, height)
      }
    }
  }

  /**
   * Single image choice; image is the one selected value, read under the alias image and possibly
   * null.
   */
  data class AsSingleImageChoiceResponse(
    private val __typename: String,
    val image: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("image", "selected", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsSingleImageChoiceResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val image = readString(RESPONSE_FIELDS[1])
        AsSingleImageChoiceResponse(__typename, image)
      }
    }
  }

  /**
   * Multiple image choice; images is the selected list under the alias images.
   */
  data class AsMultipleImageChoiceResponse(
    private val __typename: String,
    val images: List<String>?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("images", "selected", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsMultipleImageChoiceResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Same list handling as the checkbox variant: null elements throw, a null list stays null.
        val images = readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() }?.map { it!! }
        AsMultipleImageChoiceResponse(__typename, images)
      }
    }
  }

  /**
   * Barcode variant; the aliases give this url a response key distinct from the url key used by
   * the image and video variants in the same selection.
   */
  data class AsBarcodeResponse(
    private val __typename: String,
    val barcodeUrl: String?,
    val barcodeCode: String?,
    val barcodeType: BarcodeTypeEnum?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("barcodeUrl", "url", null, true, null),
        ResponseField.forString("barcodeCode", "code", null, true, null),
        ResponseField.forEnum("barcodeType", "barcodeType", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsBarcodeResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val barcodeUrl = readString(RESPONSE_FIELDS[1])
        val barcodeCode = readString(RESPONSE_FIELDS[2])
        // The enum arrives as its string name and goes through BarcodeTypeEnum.safeValueOf; a null
        // string skips the call and leaves barcodeType null.
        val barcodeType = readString(RESPONSE_FIELDS[3])?.let { BarcodeTypeEnum.safeValueOf(it) }
        AsBarcodeResponse(__typename, barcodeUrl, barcodeCode, barcodeType)
      }
    }
  }

  /**
   * Text variant; text is optional and may be null even when this variant matched.
   */
  data class AsTextResponse(
    private val __typename: String,
    val text: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsTextResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])
        AsTextResponse(__typename, text)
      }
    }
  }
}
