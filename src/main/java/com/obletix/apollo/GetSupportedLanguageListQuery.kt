/*
 * Defines a GraphQL query for the Apollo client that looks up a country by code and reads back the
 * codes of its languages. The query object holds the one string variable, supplies the minified
 * query text and a fixed operation id, and builds request bodies through
 * OperationRequestBodyComposer. SimpleOperationResponseParser parses a response through
 * responseFieldMapper, so that Data, Country and Language each read their own fields from a
 * ResponseReader, and each marshaller writes the same fields back. Each companion's
 * RESPONSE_FIELDS array is used both for reading and for writing, so its indices and order must
 * stay in step with the query text.
 */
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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

/**
 * The input is sent as the $input variable, which the query text declares as String! and passes on
 * as countryCode, so the Kotlin type is non-null to match.
 */
class GetSupportedLanguageListQuery(
  val input: String
) : Query<GetSupportedLanguageListQuery.Data, GetSupportedLanguageListQuery.Data, Operation.Variables> {
  /**
   * Transient keeps Java serialization from writing this anonymous object, which only wraps input.
   */
  @Transient
  private val variables: Operation.Variables =
  object : Operation.Variables() {
    // The key "input" has to match the variable name used in QUERY_DOCUMENT and the name the
    // marshaller writes.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("input", input)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer -> writer.writeString("input", input)
    }
  }

  /**
   * The parser calls this mapper to turn the response's data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { reader -> Data.invoke(reader) }

  /**
   * The raw and wrapped data types are the same Data class here, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = "a250eb3905e54449ff47425a86f6420711c8c7bc1aecd7f39fb083e3e30fed91"

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new okio Buffer, which then goes to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These overloads use ScalarTypeAdapters.DEFAULT; the only scalars this query reads are strings.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text goes in the body and automatic persisted queries are turned
   * off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * This overload lets the caller choose whether to persist the query and whether to include its
   * text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Equality depends only on input, so two queries for the same country code compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetSupportedLanguageListQuery) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String =
      "GetSupportedLanguageListQuery(input=$input)"

  /**
   * Response Object
   */
  class Data(
    val country: Country?
  ) : Operation.Data {
    /**
     * If country is null, a null marshaller is written for the country field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.country?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (country != other.country) return false
      return true
    }

    /**
     * For a null country, Kotlin's nullable hashCode gives 0.
     */
    override fun hashCode(): Int = country.hashCode()

    override fun toString(): String =
        "Data(country=$country)"

    companion object {
      /**
       * The countryCode argument is stored as a reference to the variable named input, not as a
       * literal value, and is resolved from the query's variables.
       */
      private val RESPONSE_FIELDS =
          arrayOf(ResponseField.forObject(
          responseName = "country",
          fieldName = "country",
          arguments = mapOf(
          "countryCode" to mapOf(
          "kind" to "Variable",
          "variableName" to "input",)
          ),
          optional = true,
          conditions = null
          ))

      /**
       * readObject returns null for a missing or null country, and Data then holds that null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val country = readObject<Country>(RESPONSE_FIELDS[0]) { reader ->
          Country.invoke(reader) }
        Data(
          country = country
        )
      }
    }
  }

  class Country(
    private val __typename: String,
    val languages: List<Language>?
  ) {
    /**
     * The fields are written in the order that invoke reads them: __typename first, then
     * languages.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Country.__typename)
      // A null list is passed to writeList as null, so the forEach is skipped.
      writer.writeList(RESPONSE_FIELDS[1], this@Country.languages) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Country) return false
      if (__typename != other.__typename) return false
      if (languages != other.languages) return false
      return true
    }

    /**
     * The hash mixes fields with the multiplier 31, and a null list adds 0, giving 31 *
     * __typename.hashCode().
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (languages?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Country(__typename=$__typename, languages=$languages)"

    companion object {
      private val RESPONSE_FIELDS =
          arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
          ), ResponseField.forList(
          responseName = "languages",
          fieldName = "languages",
          arguments = null,
          optional = true,
          conditions = null
          ))

      operator fun invoke(reader: ResponseReader): Country = reader.run {
        // __typename is not optional, so a null value throws a NullPointerException here and does
        // not build a Country.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as a Language object. The map with !! throws if any item is null,
        // so a non-null list holds only non-null entries, while a null list stays null.
        val languages = readList<Language>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Language>  {
          reader -> Language.invoke(reader)
          }
        }?.map { it!! }
        Country(
          __typename = __typename,
          languages = languages
        )
      }
    }
  }

  class Language(
    private val __typename: String,
    val code: String?
  ) {
    /**
     * code is optional and may be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Language.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Language.code)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Language) return false
      if (__typename != other.__typename) return false
      if (code != other.code) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (code?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Language(__typename=$__typename, code=$code)"

    companion object {
      private val RESPONSE_FIELDS =
          arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
          ), ResponseField.forString(
          responseName = "code",
          fieldName = "code",
          arguments = null,
          optional = true,
          conditions = null
          ))

      operator fun invoke(reader: ResponseReader): Language = reader.run {
        // The same non-null rule applies to __typename, while code below may be null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val code = readString(RESPONSE_FIELDS[1])
        Language(
          __typename = __typename,
          code = code
        )
      }
    }
  }

  companion object {
    /**
     * minify runs once when the companion is initialised. The escaped dollar signs keep $input as
     * literal text and stop Kotlin from treating it as a string template.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetSupportedLanguageList(\$input: String!) {\n"+
            "  country(countryCode: \$input) {\n"+
            "    __typename\n"+
            "    languages {\n"+
            "      __typename\n"+
            "      code\n"+
            "    }\n"+
            "  }\n"+
            "}"
        )

    /**
     * This name must match the operation name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetSupportedLanguageList"
    }
  }
}
