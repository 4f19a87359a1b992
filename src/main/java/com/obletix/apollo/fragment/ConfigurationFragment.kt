/*
 * Turns one Configuration object from an Apollo GraphQL response into an immutable Kotlin value
 * tree. The top-level invoke reads the __typename, then asks the ResponseReader for thirteen
 * type-conditioned fragments, each decoded by the companion invoke of a nested As...Configuration
 * class. The choice-style variants also decode an options list, through readList and readObject,
 * into Option through Option4 items. Every class pairs a private RESPONSE_FIELDS array with an
 * invoke that reads it by index, so array order and read order must stay in step. Equality and
 * hashing compare values across all fields, and a required field that is missing makes !! throw.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds the type name plus one slot per concrete configuration type. A slot is filled only when
 * the reader matched that type's condition. The thirteen condition names are all different, so a
 * given __typename can fill at most one slot and the rest stay null. Callers tell the variant
 * apart by testing which as-field is non-null.
 */
class ConfigurationFragment(
  private val __typename: String,
  public val asBarcodeConfiguration: AsBarcodeConfiguration?,
  public val asTextConfiguration: AsTextConfiguration?,
  public val asNumericConfiguration: AsNumericConfiguration?,
  public val asTextAreaConfiguration: AsTextAreaConfiguration?,
  public val asImageConfiguration: AsImageConfiguration?,
  public val asVideoConfiguration: AsVideoConfiguration?,
  public val asSingleChoiceConfiguration: AsSingleChoiceConfiguration?,
  public val asSingleImageChoiceConfiguration: AsSingleImageChoiceConfiguration?,
  public val asSliderConfiguration: AsSliderConfiguration?,
  public val asMultipleChoiceConfiguration: AsMultipleChoiceConfiguration?,
  public val asMultipleImageChoiceConfiguration: AsMultipleImageChoiceConfiguration?,
  public val asWebUIConfiguration: AsWebUIConfiguration?,
  public val asNoneConfiguration: AsNoneConfiguration?
) {
  /**
   * Value equality: identity short-circuits, and anything that is not a ConfigurationFragment is
   * never equal. After that every field is compared with ==, which treats two nulls as equal and
   * otherwise delegates to the variant's own equals. A field added to the class has to be added
   * here, in hashCode and in toString to keep the three consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigurationFragment) return false
    // __typename is compared first, so fragments of different concrete types are told apart before
    // any variant is examined.
    if (__typename != other.__typename) return false
    // Each variant comparison falls through to that nested class's equals, which checks its own
    // __typename and fields.
    if (asBarcodeConfiguration != other.asBarcodeConfiguration) return false
    if (asTextConfiguration != other.asTextConfiguration) return false
    if (asNumericConfiguration != other.asNumericConfiguration) return false
    if (asTextAreaConfiguration != other.asTextAreaConfiguration) return false
    if (asImageConfiguration != other.asImageConfiguration) return false
    if (asVideoConfiguration != other.asVideoConfiguration) return false
    if (asSingleChoiceConfiguration != other.asSingleChoiceConfiguration) return false
    if (asSingleImageChoiceConfiguration != other.asSingleImageChoiceConfiguration) return false
    if (asSliderConfiguration != other.asSliderConfiguration) return false
    if (asMultipleChoiceConfiguration != other.asMultipleChoiceConfiguration) return false
    if (asMultipleImageChoiceConfiguration != other.asMultipleImageChoiceConfiguration) return false
    if (asWebUIConfiguration != other.asWebUIConfiguration) return false
    if (asNoneConfiguration != other.asNoneConfiguration) return false
    return true
  }

  /**
   * Folds each field into a running total with the multiplier 31 and counts a null variant as 0,
   * so objects that equals treats as equal get the same hash. Int overflow wraps silently, which
   * is harmless for hashing. Example: with typename hash h and every variant null, thirteen steps
   * of 31 * result + 0 give h * 31^13, modulo 2^32.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // The field order here is fixed; moving a line changes every hash value but not equality.
    result = 31 * result + (asBarcodeConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asTextConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asNumericConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asTextAreaConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asImageConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asVideoConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asSingleChoiceConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asSingleImageChoiceConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asSliderConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asMultipleChoiceConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asMultipleImageChoiceConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asWebUIConfiguration?.hashCode() ?: 0)
    result = 31 * result + (asNoneConfiguration?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every field, including the null variants, so a log line shows which single variant was
   * decoded.
   */
  override fun toString(): String =
      "ConfigurationFragment(__typename=$__typename, asBarcodeConfiguration=$asBarcodeConfiguration, asTextConfiguration=$asTextConfiguration, asNumericConfiguration=$asNumericConfiguration, asTextAreaConfiguration=$asTextAreaConfiguration, asImageConfiguration=$asImageConfiguration, asVideoConfiguration=$asVideoConfiguration, asSingleChoiceConfiguration=$asSingleChoiceConfiguration, asSingleImageChoiceConfiguration=$asSingleImageChoiceConfiguration, asSliderConfiguration=$asSliderConfiguration, asMultipleChoiceConfiguration=$asMultipleChoiceConfiguration, asMultipleImageChoiceConfiguration=$asMultipleImageChoiceConfiguration, asWebUIConfiguration=$asWebUIConfiguration, asNoneConfiguration=$asNoneConfiguration)"

  /**
   * Variant for BarcodeConfiguration. Both fields are private, so outside code sees it only
   * through equals, hashCode, toString, or by its being non-null in the parent.
   */
  class AsBarcodeConfiguration(
    private val __typename: String,
    private val type: String
  ) {
    /**
     * Compares the exact class, then __typename and type; an AsNoneConfiguration with the same
     * strings is never equal because the is-check fails.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsBarcodeConfiguration) return false
      if (__typename != other.__typename) return false
      if (type != other.type) return false
      return true
    }

    /**
     * With __typename hash h and type hash t, the result is 31 * h + t, wrapping on overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + type.hashCode()
      return result
    }

    override fun toString(): String =
        "AsBarcodeConfiguration(__typename=$__typename, type=$type)"

    /**
     * Keeps the field descriptors next to the decoder so invoke can be called as
     * AsBarcodeConfiguration(reader), which reads like a constructor.
     */
    companion object {
      /**
       * Descriptors in read order. The fourth argument, false, marks both fields as non-optional,
       * which matches the !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("type", "type", null, false, null)
      )

      /**
       * reader.run makes readString resolve on the reader. A missing __typename or type makes !!
       * throw, so a partial object is never built.
       */
      operator fun invoke(reader: ResponseReader): AsBarcodeConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val type = readString(RESPONSE_FIELDS[1])!!
        AsBarcodeConfiguration(__typename, type)
      }
    }
  }

  /**
   * Text variant. min and max are nullable because their descriptors mark them optional; a null
   * means the response carried no value for that bound.
   */
  class AsTextConfiguration(
    private val __typename: String,
    public val min: Int?,
    public val max: Int?
  ) {
    /**
     * Nullable Int fields compare with ==, so null equals only null and 0 is a distinct value.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsTextConfiguration) return false
      if (__typename != other.__typename) return false
      if (min != other.min) return false
      if (max != other.max) return false
      return true
    }

    /**
     * A nullable Int adds its value or 0, so a null bound and a bound of 0 hash alike but equals
     * still tells them apart. Example: with __typename hash h, min = null and max = 5, result = 31
     * * (31 * h + 0) + 5 = 961 * h + 5.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (min ?: 0)
      result = 31 * result + (max ?: 0)
      return result
    }

    override fun toString(): String =
        "AsTextConfiguration(__typename=$__typename, min=$min, max=$max)"

    companion object {
      /**
       * A true fourth argument marks min and max optional, so readInt may return null and invoke
       * keeps that null without !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("min", "min", null, true, null),
        ResponseField.forInt("max", "max", null, true, null)
      )

      /**
       * Indices 0 to 2 follow the array order above; reordering one without the other would pair a
       * value with the wrong descriptor.
       */
      operator fun invoke(reader: ResponseReader): AsTextConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val min = readInt(RESPONSE_FIELDS[1])
        val max = readInt(RESPONSE_FIELDS[2])
        AsTextConfiguration(__typename, min, max)
      }
    }
  }

  /**
   * Numeric variant with optional min, max and decimals, each a nullable Int.
   */
  class AsNumericConfiguration(
    private val __typename: String,
    public val min: Int?,
    public val max: Int?,
    public val decimals: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsNumericConfiguration) return false
      if (__typename != other.__typename) return false
      if (min != other.min) return false
      if (max != other.max) return false
      if (decimals != other.decimals) return false
      return true
    }

    /**
     * Same scheme as the text variant with one more step. Example: typename hash h, min = 1, max =
     * 10 and decimals = null give 31 * (961 * h + 41) + 0 = 29791 * h + 1271.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (min ?: 0)
      result = 31 * result + (max ?: 0)
      result = 31 * result + (decimals ?: 0)
      return result
    }

    override fun toString(): String =
        "AsNumericConfiguration(__typename=$__typename, min=$min, max=$max, decimals=$decimals)"

    companion object {
      /**
       * Descriptor order: required __typename at 0, then min, max and decimals at 1 to 3, all
       * optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("min", "min", null, true, null),
        ResponseField.forInt("max", "max", null, true, null),
        ResponseField.forInt("decimals", "decimals", null, true, null)
      )

      /**
       * Reads the three optional Ints at indices 1 to 3 after the required __typename at 0, then
       * passes them to the constructor in the same order.
       */
      operator fun invoke(reader: ResponseReader): AsNumericConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val min = readInt(RESPONSE_FIELDS[1])
        val max = readInt(RESPONSE_FIELDS[2])
        val decimals = readInt(RESPONSE_FIELDS[3])
        AsNumericConfiguration(__typename, min, max, decimals)
      }
    }
  }

  /**
   * Same shape and decoding as the text variant, but a distinct class. A text and a text-area
   * variant with equal bounds are never equal, because equals checks the exact class.
   */
  class AsTextAreaConfiguration(
    private val __typename: String,
    public val min: Int?,
    public val max: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsTextAreaConfiguration) return false
      if (__typename != other.__typename) return false
      if (min != other.min) return false
      if (max != other.max) return false
      return true
    }

    /**
     * Identical arithmetic to AsTextConfiguration; only __typename usually makes the two hashes
     * differ.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (min ?: 0)
      result = 31 * result + (max ?: 0)
      return result
    }

    override fun toString(): String =
        "AsTextAreaConfiguration(__typename=$__typename, min=$min, max=$max)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("min", "min", null, true, null),
        ResponseField.forInt("max", "max", null, true, null)
      )

      /**
       * Same read sequence as the text variant: required __typename, then the optional min and
       * max.
       */
      operator fun invoke(reader: ResponseReader): AsTextAreaConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val min = readInt(RESPONSE_FIELDS[1])
        val max = readInt(RESPONSE_FIELDS[2])
        AsTextAreaConfiguration(__typename, min, max)
      }
    }
  }

  /**
   * Image variant carrying an optional orientation string and an optional libraryUpload flag.
   */
  class AsImageConfiguration(
    private val __typename: String,
    public val orientation: String?,
    public val libraryUpload: Boolean?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsImageConfiguration) return false
      if (__typename != other.__typename) return false
      if (orientation != other.orientation) return false
      if (libraryUpload != other.libraryUpload) return false
      return true
    }

    /**
     * A null orientation or libraryUpload adds 0. A non-null Boolean adds Boolean.hashCode, which
     * on the JVM is 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (orientation?.hashCode() ?: 0)
      result = 31 * result + (libraryUpload?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "AsImageConfiguration(__typename=$__typename, orientation=$orientation, libraryUpload=$libraryUpload)"

    companion object {
      /**
       * Each descriptor kind must match its read call: forString pairs with readString at 1,
       * forBoolean with readBoolean at 2.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("orientation", "orientation", null, true, null),
        ResponseField.forBoolean("libraryUpload", "libraryUpload", null, true, null)
      )

      /**
       * Only __typename is forced with !!; the other two reads pass null through unchanged.
       */
      operator fun invoke(reader: ResponseReader): AsImageConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val orientation = readString(RESPONSE_FIELDS[1])
        val libraryUpload = readBoolean(RESPONSE_FIELDS[2])
        AsImageConfiguration(__typename, orientation, libraryUpload)
      }
    }
  }

  /**
   * Same fields as the image variant but its own type, so equals never matches an image variant
   * with the same values.
   */
  class AsVideoConfiguration(
    private val __typename: String,
    public val orientation: String?,
    public val libraryUpload: Boolean?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsVideoConfiguration) return false
      if (__typename != other.__typename) return false
      if (orientation != other.orientation) return false
      if (libraryUpload != other.libraryUpload) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (orientation?.hashCode() ?: 0)
      result = 31 * result + (libraryUpload?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "AsVideoConfiguration(__typename=$__typename, orientation=$orientation, libraryUpload=$libraryUpload)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("orientation", "orientation", null, true, null),
        ResponseField.forBoolean("libraryUpload", "libraryUpload", null, true, null)
      )

      /**
       * Decoded exactly like the image variant, through this class's own descriptors.
       */
      operator fun invoke(reader: ResponseReader): AsVideoConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val orientation = readString(RESPONSE_FIELDS[1])
        val libraryUpload = readBoolean(RESPONSE_FIELDS[2])
        AsVideoConfiguration(__typename, orientation, libraryUpload)
      }
    }
  }

  /**
   * Single choice variant. The options list is never null once decoded, while allowOther and
   * otherLabel may be null.
   */
  class AsSingleChoiceConfiguration(
    private val __typename: String,
    public val allowOther: Boolean?,
    public val otherLabel: String?,
    public val options: List<Option>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsSingleChoiceConfiguration) return false
      if (__typename != other.__typename) return false
      if (allowOther != other.allowOther) return false
      if (otherLabel != other.otherLabel) return false
      // List equality is element-wise and depends on order, relying on Option.equals for each
      // entry.
      if (options != other.options) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (allowOther?.hashCode() ?: 0)
      result = 31 * result + (otherLabel?.hashCode() ?: 0)
      // options.hashCode() is the standard List hash, built from each Option's hashCode in order,
      // so reordering options changes the hash just as it changes equality.
      result = 31 * result + options.hashCode()
      return result
    }

    override fun toString(): String =
        "AsSingleChoiceConfiguration(__typename=$__typename, allowOther=$allowOther, otherLabel=$otherLabel, options=$options)"

    companion object {
      /**
       * forList declares options as a list field, and the false argument makes it required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("allowOther", "allowOther", null, true, null),
        ResponseField.forString("otherLabel", "otherLabel", null, true, null),
        ResponseField.forList("options", "options", null, false, null)
      )

      /**
       * Reads the three scalars first, then the options list through a nested reader for each
       * item.
       */
      operator fun invoke(reader: ResponseReader): AsSingleChoiceConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val allowOther = readBoolean(RESPONSE_FIELDS[1])
        val otherLabel = readString(RESPONSE_FIELDS[2])
        // readList calls the block once per item, and readObject hands a sub-reader positioned on
        // that item to Option's invoke. readList may return null, and the trailing !! turns a
        // missing list into an exception.
        val options = readList<Option>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Option> { reader ->
            Option(reader)
          }
        }!!
        // map { it!! } builds a new list of non-null entries and throws if any item came back
        // null; an empty list stays empty.
        AsSingleChoiceConfiguration(__typename, allowOther, otherLabel, options.map { it!! })
      }
    }
  }

  /**
   * Single image choice variant carrying only options, decoded as Option1 items, which have no
   * value field.
   */
  class AsSingleImageChoiceConfiguration(
    private val __typename: String,
    public val options: List<Option1>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsSingleImageChoiceConfiguration) return false
      if (__typename != other.__typename) return false
      if (options != other.options) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + options.hashCode()
      return result
    }

    override fun toString(): String =
        "AsSingleImageChoiceConfiguration(__typename=$__typename, options=$options)"

    companion object {
      /**
       * Only two descriptors: the required __typename and the required options list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("options", "options", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSingleImageChoiceConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Same nested decoding as the single choice variant, using Option1 for each item.
        val options = readList<Option1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Option1> { reader ->
            Option1(reader)
          }
        }!!
        // Null items are rejected with !! as in the single choice variant.
        AsSingleImageChoiceConfiguration(__typename, options.map { it!! })
      }
    }
  }

  /**
   * Slider variant whose steps are Option2 items. Option2 has the same fields as Option but is a
   * separate class, so the two are never equal.
   */
  class AsSliderConfiguration(
    private val __typename: String,
    public val options: List<Option2>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsSliderConfiguration) return false
      if (__typename != other.__typename) return false
      if (options != other.options) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + options.hashCode()
      return result
    }

    override fun toString(): String =
        "AsSliderConfiguration(__typename=$__typename, options=$options)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("options", "options", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSliderConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each slider step is decoded by Option2's invoke through its own sub-reader.
        val options = readList<Option2>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Option2> { reader ->
            Option2(reader)
          }
        }!!
        // A null step fails here, so a decoded slider never holds null steps.
        AsSliderConfiguration(__typename, options.map { it!! })
      }
    }
  }

  /**
   * Multiple choice variant. It combines the optional min and max of the text variants with the
   * allowOther and otherLabel of the single choice variant, plus Option3 items.
   */
  class AsMultipleChoiceConfiguration(
    private val __typename: String,
    public val min: Int?,
    public val max: Int?,
    public val allowOther: Boolean?,
    public val otherLabel: String?,
    public val options: List<Option3>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsMultipleChoiceConfiguration) return false
      if (__typename != other.__typename) return false
      if (min != other.min) return false
      if (max != other.max) return false
      if (allowOther != other.allowOther) return false
      if (otherLabel != other.otherLabel) return false
      if (options != other.options) return false
      return true
    }

    /**
     * Folds six fields in declaration order, each nullable scalar counting as 0 when absent.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (min ?: 0)
      result = 31 * result + (max ?: 0)
      result = 31 * result + (allowOther?.hashCode() ?: 0)
      result = 31 * result + (otherLabel?.hashCode() ?: 0)
      result = 31 * result + options.hashCode()
      return result
    }

    override fun toString(): String =
        "AsMultipleChoiceConfiguration(__typename=$__typename, min=$min, max=$max, allowOther=$allowOther, otherLabel=$otherLabel, options=$options)"

    companion object {
      /**
       * Six descriptors; only __typename at 0 and options at 5 are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("min", "min", null, true, null),
        ResponseField.forInt("max", "max", null, true, null),
        ResponseField.forBoolean("allowOther", "allowOther", null, true, null),
        ResponseField.forString("otherLabel", "otherLabel", null, true, null),
        ResponseField.forList("options", "options", null, false, null)
      )

      /**
       * Indices 1 to 4 are optional scalars read without !!, and index 5 is the options list.
       */
      operator fun invoke(reader: ResponseReader): AsMultipleChoiceConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val min = readInt(RESPONSE_FIELDS[1])
        val max = readInt(RESPONSE_FIELDS[2])
        val allowOther = readBoolean(RESPONSE_FIELDS[3])
        val otherLabel = readString(RESPONSE_FIELDS[4])
        // Each item is decoded through Option3, whose flags come in the order selected then
        // exclusive.
        val options = readList<Option3>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Option3> { reader ->
            Option3(reader)
          }
        }!!
        // Argument order must match the constructor: min, max, allowOther, otherLabel, then
        // options.
        AsMultipleChoiceConfiguration(__typename, min, max, allowOther, otherLabel,
            options.map { it!! })
      }
    }
  }

  /**
   * Multiple image choice variant with optional min and max and a required list of Option4 items.
   */
  class AsMultipleImageChoiceConfiguration(
    private val __typename: String,
    public val min: Int?,
    public val max: Int?,
    public val options: List<Option4>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsMultipleImageChoiceConfiguration) return false
      if (__typename != other.__typename) return false
      if (min != other.min) return false
      if (max != other.max) return false
      if (options != other.options) return false
      return true
    }

    /**
     * Four steps: typename, min or 0, max or 0, then the list hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (min ?: 0)
      result = 31 * result + (max ?: 0)
      result = 31 * result + options.hashCode()
      return result
    }

    override fun toString(): String =
        "AsMultipleImageChoiceConfiguration(__typename=$__typename, min=$min, max=$max, options=$options)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("min", "min", null, true, null),
        ResponseField.forInt("max", "max", null, true, null),
        ResponseField.forList("options", "options", null, false, null)
      )

      /**
       * Reads the bounds at 1 and 2, then the options list at 3.
       */
      operator fun invoke(reader: ResponseReader): AsMultipleImageChoiceConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val min = readInt(RESPONSE_FIELDS[1])
        val max = readInt(RESPONSE_FIELDS[2])
        // Items go through Option4's invoke; a missing list throws on the trailing !!.
        val options = readList<Option4>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Option4> { reader ->
            Option4(reader)
          }
        }!!
        // Null items are rejected here before the variant is built.
        AsMultipleImageChoiceConfiguration(__typename, min, max, options.map { it!! })
      }
    }
  }

  /**
   * WebUI variant with a single required url string, which, unlike the barcode variant's type, is
   * public.
   */
  class AsWebUIConfiguration(
    private val __typename: String,
    public val url: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsWebUIConfiguration) return false
      if (__typename != other.__typename) return false
      if (url != other.url) return false
      return true
    }

    /**
     * Two steps: 31 * typename hash + url hash, wrapping on overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    override fun toString(): String =
        "AsWebUIConfiguration(__typename=$__typename, url=$url)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null)
      )

      /**
       * Both reads are required; a null url throws through !!.
       */
      operator fun invoke(reader: ResponseReader): AsWebUIConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])!!
        AsWebUIConfiguration(__typename, url)
      }
    }
  }

  /**
   * Same shape as the barcode variant but a separate type, selected by the NoneConfiguration
   * condition.
   */
  class AsNoneConfiguration(
    private val __typename: String,
    private val type: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsNoneConfiguration) return false
      if (__typename != other.__typename) return false
      if (type != other.type) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + type.hashCode()
      return result
    }

    override fun toString(): String =
        "AsNoneConfiguration(__typename=$__typename, type=$type)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("type", "type", null, false, null)
      )

      /**
       * Decoded like the barcode variant: two required strings read in descriptor order.
       */
      operator fun invoke(reader: ResponseReader): AsNoneConfiguration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val type = readString(RESPONSE_FIELDS[1])!!
        AsNoneConfiguration(__typename, type)
      }
    }
  }

  /**
   * One entry of a single choice list. All five fields are required, so every read in invoke uses
   * !! and both flags are plain Booleans.
   */
  class Option(
    private val __typename: String,
    public val value: String,
    public val label: String,
    private val exclusive: Boolean,
    public val selected: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Option) return false
      if (__typename != other.__typename) return false
      if (value != other.value) return false
      if (label != other.label) return false
      if (exclusive != other.exclusive) return false
      if (selected != other.selected) return false
      return true
    }

    /**
     * The flags add 1 or 0 instead of Boolean.hashCode. Example: with r the total after label,
     * exclusive = true and selected = false give 31 * (31 * r + 1) + 0 = 961 * r + 31.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + label.hashCode()
      result = 31 * result + (if (exclusive) 1 else 0)
      result = 31 * result + (if (selected) 1 else 0)
      return result
    }

    override fun toString(): String =
        "Option(__typename=$__typename, value=$value, label=$label, exclusive=$exclusive, selected=$selected)"

    companion object {
      /**
       * All five descriptors pass false as the fourth argument, so every field is required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("label", "label", null, false, null),
        ResponseField.forBoolean("exclusive", "exclusive", null, false, null),
        ResponseField.forBoolean("selected", "selected", null, false, null)
      )

      /**
       * Reads the five fields in descriptor order and builds the entry only after every read has
       * succeeded.
       */
      operator fun invoke(reader: ResponseReader): Option = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        val label = readString(RESPONSE_FIELDS[2])!!
        // readBoolean returns a nullable Boolean; !! turns an absent flag into an exception rather
        // than defaulting to false.
        val exclusive = readBoolean(RESPONSE_FIELDS[3])!!
        val selected = readBoolean(RESPONSE_FIELDS[4])!!
        Option(__typename, value, label, exclusive, selected)
      }
    }
  }

  /**
   * Image choice entry: like Option but without value, so descriptor indices shift down by one.
   */
  class Option1(
    private val __typename: String,
    public val label: String,
    private val exclusive: Boolean,
    public val selected: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Option1) return false
      if (__typename != other.__typename) return false
      if (label != other.label) return false
      if (exclusive != other.exclusive) return false
      if (selected != other.selected) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + label.hashCode()
      result = 31 * result + (if (exclusive) 1 else 0)
      result = 31 * result + (if (selected) 1 else 0)
      return result
    }

    override fun toString(): String =
        "Option1(__typename=$__typename, label=$label, exclusive=$exclusive, selected=$selected)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("label", "label", null, false, null),
        ResponseField.forBoolean("exclusive", "exclusive", null, false, null),
        ResponseField.forBoolean("selected", "selected", null, false, null)
      )

      /**
       * label sits at index 1 here, not 2 as in Option, because there is no value field.
       */
      operator fun invoke(reader: ResponseReader): Option1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val label = readString(RESPONSE_FIELDS[1])!!
        val exclusive = readBoolean(RESPONSE_FIELDS[2])!!
        val selected = readBoolean(RESPONSE_FIELDS[3])!!
        Option1(__typename, label, exclusive, selected)
      }
    }
  }

  /**
   * Slider step with the same five required fields and the same order as Option.
   */
  class Option2(
    private val __typename: String,
    public val value: String,
    public val label: String,
    private val exclusive: Boolean,
    public val selected: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Option2) return false
      if (__typename != other.__typename) return false
      if (value != other.value) return false
      if (label != other.label) return false
      if (exclusive != other.exclusive) return false
      if (selected != other.selected) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + label.hashCode()
      result = 31 * result + (if (exclusive) 1 else 0)
      result = 31 * result + (if (selected) 1 else 0)
      return result
    }

    override fun toString(): String =
        "Option2(__typename=$__typename, value=$value, label=$label, exclusive=$exclusive, selected=$selected)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("label", "label", null, false, null),
        ResponseField.forBoolean("exclusive", "exclusive", null, false, null),
        ResponseField.forBoolean("selected", "selected", null, false, null)
      )

      /**
       * Same read sequence as Option; only the class built at the end differs.
       */
      operator fun invoke(reader: ResponseReader): Option2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        val label = readString(RESPONSE_FIELDS[2])!!
        val exclusive = readBoolean(RESPONSE_FIELDS[3])!!
        val selected = readBoolean(RESPONSE_FIELDS[4])!!
        Option2(__typename, value, label, exclusive, selected)
      }
    }
  }

  /**
   * Multiple choice entry. Unlike Option, selected is declared before exclusive, and the
   * descriptors, reads and hashCode follow that same order.
   */
  class Option3(
    private val __typename: String,
    public val value: String,
    public val label: String,
    public val selected: Boolean,
    public val exclusive: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Option3) return false
      if (__typename != other.__typename) return false
      if (value != other.value) return false
      if (label != other.label) return false
      if (selected != other.selected) return false
      if (exclusive != other.exclusive) return false
      return true
    }

    /**
     * selected is folded in before exclusive, so swapping the two flags changes the hash. selected
     * = true with exclusive = false ends as 961 * r + 31, the opposite as 961 * r + 1.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + label.hashCode()
      result = 31 * result + (if (selected) 1 else 0)
      result = 31 * result + (if (exclusive) 1 else 0)
      return result
    }

    override fun toString(): String =
        "Option3(__typename=$__typename, value=$value, label=$label, selected=$selected, exclusive=$exclusive)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null),
        ResponseField.forString("label", "label", null, false, null),
        ResponseField.forBoolean("selected", "selected", null, false, null),
        ResponseField.forBoolean("exclusive", "exclusive", null, false, null)
      )

      /**
       * Index 3 is selected and index 4 is exclusive here, the reverse of Option.
       */
      operator fun invoke(reader: ResponseReader): Option3 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        val label = readString(RESPONSE_FIELDS[2])!!
        val selected = readBoolean(RESPONSE_FIELDS[3])!!
        val exclusive = readBoolean(RESPONSE_FIELDS[4])!!
        Option3(__typename, value, label, selected, exclusive)
      }
    }
  }

  /**
   * Multiple image choice entry: Option3 without value, keeping the selected-then-exclusive order.
   */
  class Option4(
    private val __typename: String,
    public val label: String,
    public val selected: Boolean,
    public val exclusive: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Option4) return false
      if (__typename != other.__typename) return false
      if (label != other.label) return false
      if (selected != other.selected) return false
      if (exclusive != other.exclusive) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + label.hashCode()
      result = 31 * result + (if (selected) 1 else 0)
      result = 31 * result + (if (exclusive) 1 else 0)
      return result
    }

    override fun toString(): String =
        "Option4(__typename=$__typename, label=$label, selected=$selected, exclusive=$exclusive)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("label", "label", null, false, null),
        ResponseField.forBoolean("selected", "selected", null, false, null),
        ResponseField.forBoolean("exclusive", "exclusive", null, false, null)
      )

      /**
       * selected is read at 2 and exclusive at 3, matching the descriptors above.
       */
      operator fun invoke(reader: ResponseReader): Option4 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val label = readString(RESPONSE_FIELDS[1])!!
        val selected = readBoolean(RESPONSE_FIELDS[2])!!
        val exclusive = readBoolean(RESPONSE_FIELDS[3])!!
        Option4(__typename, label, selected, exclusive)
      }
    }
  }

  /**
   * Holds the top-level descriptors, the fragment text and the decoder for the whole fragment.
   */
  companion object {
    /**
     * Index 0 reads the plain __typename. Indices 1 to 13 are fragment descriptors, each named
     * __typename and carrying a type condition with one concrete type name. The reader uses that
     * condition to decide whether the block for the index runs, so each index in invoke must match
     * the type it decodes.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("BarcodeConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("TextConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("NumericConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("TextAreaConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("ImageConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("VideoConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("SingleChoiceConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("SingleImageChoiceConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("SliderConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("MultipleChoiceConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("MultipleImageChoiceConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("WebUIConfiguration")))),
      ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("NoneConfiguration"))))
    )

    /**
     * GraphQL text of the fragment. Each inline fragment selects the same fields, in the same
     * order, that the matching nested class's RESPONSE_FIELDS describe. trimMargin strips each
     * line's leading whitespace up to and including the | prefix and keeps the nesting spaces
     * after it.
     */
    private val FRAGMENT_DEFINITION: String = """fragment ConfigurationFragment on Configuration {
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
      |}""".trimMargin()

    /**
     * Reads the required __typename first, then tries every fragment in turn. For a fragment whose
     * condition does not match, the reader skips the block and yields null. Example: for
     * __typename SliderConfiguration only index 9 matches, AsSliderConfiguration(reader) decodes
     * its options, and the other twelve slots are null.
     */
    operator fun invoke(reader: ResponseReader): ConfigurationFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Index 1 pairs with the BarcodeConfiguration condition; the block receives a reader scoped
      // to the same object.
      val asBarcodeConfiguration = readFragment<AsBarcodeConfiguration>(RESPONSE_FIELDS[1]) { reader
          ->
        AsBarcodeConfiguration(reader)
      }
      val asTextConfiguration = readFragment<AsTextConfiguration>(RESPONSE_FIELDS[2]) { reader ->
        AsTextConfiguration(reader)
      }
      val asNumericConfiguration = readFragment<AsNumericConfiguration>(RESPONSE_FIELDS[3]) { reader
          ->
        AsNumericConfiguration(reader)
      }
      val asTextAreaConfiguration = readFragment<AsTextAreaConfiguration>(RESPONSE_FIELDS[4]) {
          reader ->
        AsTextAreaConfiguration(reader)
      }
      val asImageConfiguration = readFragment<AsImageConfiguration>(RESPONSE_FIELDS[5]) { reader ->
        AsImageConfiguration(reader)
      }
      val asVideoConfiguration = readFragment<AsVideoConfiguration>(RESPONSE_FIELDS[6]) { reader ->
        AsVideoConfiguration(reader)
      }
      // Index 7 is SingleChoiceConfiguration; its nested options are read inside this block
      // through the scoped reader.
      val asSingleChoiceConfiguration = readFragment<AsSingleChoiceConfiguration>(RESPONSE_FIELDS[7]) {
          reader ->
        AsSingleChoiceConfiguration(reader)
      }
      val asSingleImageChoiceConfiguration = readFragment<AsSingleImageChoiceConfiguration>(RESPONSE_FIELDS[8]) {
          reader ->
        AsSingleImageChoiceConfiguration(reader)
      }
      val asSliderConfiguration = readFragment<AsSliderConfiguration>(RESPONSE_FIELDS[9]) { reader
          ->
        AsSliderConfiguration(reader)
      }
      // Index 10 is MultipleChoiceConfiguration, whose items are Option3 rather than Option.
      val asMultipleChoiceConfiguration = readFragment<AsMultipleChoiceConfiguration>(RESPONSE_FIELDS[10]) {
          reader ->
        AsMultipleChoiceConfiguration(reader)
      }
      val asMultipleImageChoiceConfiguration = readFragment<AsMultipleImageChoiceConfiguration>(RESPONSE_FIELDS[11]) {
          reader ->
        AsMultipleImageChoiceConfiguration(reader)
      }
      val asWebUIConfiguration = readFragment<AsWebUIConfiguration>(RESPONSE_FIELDS[12]) { reader ->
        AsWebUIConfiguration(reader)
      }
      // Index 13 is the last descriptor; adding a type means extending the array, this read
      // sequence and the constructor together.
      val asNoneConfiguration = readFragment<AsNoneConfiguration>(RESPONSE_FIELDS[13]) { reader ->
        AsNoneConfiguration(reader)
      }
      // Arguments follow the constructor's order. Every as-field is nullable, so a __typename
      // matching none of the thirteen names still yields a fragment with every variant null.
      ConfigurationFragment(__typename, asBarcodeConfiguration, asTextConfiguration,
          asNumericConfiguration, asTextAreaConfiguration, asImageConfiguration,
          asVideoConfiguration, asSingleChoiceConfiguration, asSingleImageChoiceConfiguration,
          asSliderConfiguration, asMultipleChoiceConfiguration,
          asMultipleImageChoiceConfiguration, asWebUIConfiguration, asNoneConfiguration)
    }
  }
}
