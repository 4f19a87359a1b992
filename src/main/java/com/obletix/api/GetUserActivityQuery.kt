/*
 * Describes one fixed GraphQL query for submissions, viewer fields and invites, and turns the JSON
 * reply into immutable Kotlin data classes through Apollo's reader and writer API. Every parse
 * overload ends in SimpleOperationResponseParser, which calls responseFieldMapper and so
 * Data(reader); each nested class then builds its children by passing the reader down. Each class
 * keeps a private RESPONSE_FIELDS array, and its invoke reads and its marshaller writes the fields
 * by the same indexes, so the array order, the constructor reads and the writer calls must stay
 * aligned. The query takes no variables, so QUERY_DOCUMENT is the whole request text.
 */
package com.obletix.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.obletix.api.type.CustomType
import com.obletix.api.type.InviteStatusEnum
import com.obletix.apollo.type.SubmissionStatusEnum
import okio.ByteString
import org.threeten.bp.OffsetDateTime
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

/**
 * Data serves as both the parsed type and the wrapped type, and the variables type is
 * Operation.Variables because nothing is parameterized. The empty constructor means every instance
 * sends the same request.
 */
class GetUserActivityQuery() : Query<GetUserActivityQuery.Data, GetUserActivityQuery.Data, Operation.Variables> {
  /**
   * Returns the constant identifier held in the companion; nothing here computes it from
   * QUERY_DOCUMENT, so it does not change when the text does.
   */
  override fun operationId(): String {
    return OPERATION_ID
  }

  /**
   * Returns the minified text, which is built once when the companion is initialized rather than
   * on each call.
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Hands back the shared anonymous OperationName, whose name() matches the operation name inside
   * the query text.
   */
  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * There are no variables, so the library's shared empty instance is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data and the wrapped type are the same, so the parsed data, null included, passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The parser invokes this mapper with a reader on the response's data object; from here
   * construction descends through Data.invoke into each nested class.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Main parse path: it reads the JSON from the source, maps data through responseFieldMapper and
   * decodes custom scalars such as createdAt and id with the given adapters. Read failures surface
   * as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so it can reuse the BufferedSource overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the adapter overload but with ScalarTypeAdapters.DEFAULT, so createdAt and id are
   * decoded only by the adapters that default set holds.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Delegates through the ByteString path with the default adapters, ending in the same
   * SimpleOperationResponseParser call.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query text and never asks for persisted-query mode; the adapters are
   * passed straight through to the composer.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Shortest form: full query text, no persisted queries, default adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisted-query mode and whether to send the text; with
   * withQueryDocument false the body omits the query text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Root of the parsed reply. Each of its three top-level fields is nullable, so a null field
   * yields null here rather than failing, unlike the required fields of the nested types.
   */
  data class Data(
    val submissions: List<Submission>?,
    val viewer: Viewer?,
    val invites: List<Invite>?
  ) : Operation.Data {
    /**
     * Writes the object back in RESPONSE_FIELDS order, and each nested element marshals itself.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeList(RESPONSE_FIELDS[0], submissions) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
        // A null viewer gives a null marshaller through the safe call, so a null object is
        // written.
        writer.writeObject(RESPONSE_FIELDS[1], viewer?.marshaller())
        // value?.forEach skips writing items when the list is null.
        writer.writeList(RESPONSE_FIELDS[2], invites) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
      }
    }

    companion object {
      /**
       * Reads the three root fields, reading each list item as an object. Inside a list, map {
       * it!! } throws NullPointerException on a null element, while a null list stays null. For
       * example, submissions [a, null] fails the whole parse, but submissions null gives
       * Data(submissions = null, ...).
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          submissions = reader.readList<Submission>(RESPONSE_FIELDS[0]) { reader -> reader.readObject<Submission> { reader ->
            Submission(reader) } }?.map { it!! },
          viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[1]) { reader ->
            Viewer(reader) },
          invites = reader.readList<Invite>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<Invite> { reader ->
            Invite(reader) } }?.map { it!! }
        )
      }

      /**
       * The order fixes the indexes used by invoke and marshaller. The argument map for
       * submissions repeats the literal status list in the query text, so both must change
       * together for the field's recorded arguments to match what was requested.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("submissions", "submissions", mapOf<String, Any>(
        "status" to listOf<String>("ineligible", "completed", "not_approved", "unpaid", "final")), true, null),
        ResponseField.forObject("viewer", "viewer", null, true, null),
        ResponseField.forList("invites", "invites", null, true, null)
      )
    }
  }

  /**
   * One submission row. Each field marked false in RESPONSE_FIELDS is a non-null property read
   * with !!, so a null in any of them aborts the whole parse. payoutValue, the two currency
   * strings and rejectReason may be null.
   */
  data class Submission(
    val __typename: String,
    val createdAt: OffsetDateTime,
    val id: String,
    val status: SubmissionStatusEnum,
    val payoutValue: Double?,
    val payoutCurrency: String?,
    val payoutCurrencySymbol: String?,
    val project: Project,
    val rejectReason: String?
  ) {
    /**
     * Mirrors invoke: each property is written under its own RESPONSE_FIELDS entry, and custom
     * scalars go through writeCustom with their CustomType.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast succeeds only because index 1 is built with forCustomType; putting another
        // field kind in this slot throws ClassCastException at write time.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        // Writes the enum's rawValue, the same string form that invoke reads back through
        // safeValueOf.
        writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
        writer.writeDouble(RESPONSE_FIELDS[4], payoutValue)
        writer.writeString(RESPONSE_FIELDS[5], payoutCurrency)
        writer.writeString(RESPONSE_FIELDS[6], payoutCurrencySymbol)
        // project is non-null, so it is always written as a nested object.
        writer.writeObject(RESPONSE_FIELDS[7], project.marshaller())
        writer.writeString(RESPONSE_FIELDS[8], rejectReason)
      }
    }

    companion object {
      /**
       * status is read as a plain string and converted with SubmissionStatusEnum.safeValueOf.
       * createdAt and id go through readCustomType, so the ISO8601DATETIME and ID scalars are
       * decoded by the adapters given to parse.
       */
      operator fun invoke(reader: ResponseReader): Submission {
        return Submission(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          createdAt = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          status = reader.readString(RESPONSE_FIELDS[3])!!.let { SubmissionStatusEnum.safeValueOf(it) },
          payoutValue = reader.readDouble(RESPONSE_FIELDS[4]),
          payoutCurrency = reader.readString(RESPONSE_FIELDS[5]),
          payoutCurrencySymbol = reader.readString(RESPONSE_FIELDS[6]),
          project = reader.readObject<Project>(RESPONSE_FIELDS[7]) { reader ->
            Project(reader) }!!,
          rejectReason = reader.readString(RESPONSE_FIELDS[8])
        )
      }

      /**
       * The boolean after the arguments marks whether the field may be null; each false entry
       * matches a property that invoke unwraps with !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false,
            CustomType.ISO8601DATETIME, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forDouble("payoutValue", "payoutValue", null, true, null),
        ResponseField.forString("payoutCurrency", "payoutCurrency", null, true, null),
        ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
        ResponseField.forObject("project", "project", null, false, null),
        ResponseField.forString("rejectReason", "rejectReason", null, true, null)
      )
    }
  }

  /**
   * Summary figures for the viewer. projectEarnings, invitesEarnings and totalSubmissions are
   * required. otherEarningsCurrencies is a nullable Boolean, so callers see three states: true,
   * false or null.
   */
  data class Viewer(
    val __typename: String,
    val projectEarnings: Double,
    val invitesEarnings: Double,
    val payoutCurrency: String?,
    val payoutCurrencySymbol: String?,
    val otherEarningsCurrencies: Boolean?,
    val totalSubmissions: Int
  ) {
    /**
     * Writes in RESPONSE_FIELDS order; writeBoolean takes the nullable flag directly.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeDouble(RESPONSE_FIELDS[1], projectEarnings)
        writer.writeDouble(RESPONSE_FIELDS[2], invitesEarnings)
        writer.writeString(RESPONSE_FIELDS[3], payoutCurrency)
        writer.writeString(RESPONSE_FIELDS[4], payoutCurrencySymbol)
        writer.writeBoolean(RESPONSE_FIELDS[5], otherEarningsCurrencies)
        writer.writeInt(RESPONSE_FIELDS[6], totalSubmissions)
      }
    }

    companion object {
      /**
       * A null in __typename or any required number throws NullPointerException from !!. For
       * example, a reply with projectEarnings 12.5, invitesEarnings 0, totalSubmissions 3 and the
       * nullable fields null gives Viewer(..., 12.5, 0.0, null, null, null, 3).
       */
      operator fun invoke(reader: ResponseReader): Viewer {
        return Viewer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          projectEarnings = reader.readDouble(RESPONSE_FIELDS[1])!!,
          invitesEarnings = reader.readDouble(RESPONSE_FIELDS[2])!!,
          payoutCurrency = reader.readString(RESPONSE_FIELDS[3]),
          payoutCurrencySymbol = reader.readString(RESPONSE_FIELDS[4]),
          otherEarningsCurrencies = reader.readBoolean(RESPONSE_FIELDS[5]),
          totalSubmissions = reader.readInt(RESPONSE_FIELDS[6])!!
        )
      }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("projectEarnings", "projectEarnings", null, false, null),
        ResponseField.forDouble("invitesEarnings", "invitesEarnings", null, false, null),
        ResponseField.forString("payoutCurrency", "payoutCurrency", null, true, null),
        ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
        ResponseField.forBoolean("otherEarningsCurrencies", "otherEarningsCurrencies", null, true,
            null),
        ResponseField.forInt("totalSubmissions", "totalSubmissions", null, false, null)
      )
    }
  }

  /**
   * One invite. Unlike in Submission, payoutValue and payoutCurrency are required here, so an
   * invite without a payout fails parsing; referredUser is a required nested object.
   */
  data class Invite(
    val __typename: String,
    val createdAt: OffsetDateTime,
    val id: String,
    val status: InviteStatusEnum,
    val payoutValue: Double,
    val payoutCurrency: String,
    val payoutCurrencySymbol: String?,
    val referredUser: ReferredUser
  ) {
    /**
     * Mirrors invoke; the referred user marshals itself as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
        writer.writeDouble(RESPONSE_FIELDS[4], payoutValue)
        writer.writeString(RESPONSE_FIELDS[5], payoutCurrency)
        writer.writeString(RESPONSE_FIELDS[6], payoutCurrencySymbol)
        writer.writeObject(RESPONSE_FIELDS[7], referredUser.marshaller())
      }
    }

    companion object {
      /**
       * Follows the same decoding pattern as Submission.invoke, except that the status string goes
       * to InviteStatusEnum.
       */
      operator fun invoke(reader: ResponseReader): Invite {
        return Invite(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          createdAt = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[1] as
              ResponseField.CustomTypeField)!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          status = reader.readString(RESPONSE_FIELDS[3])!!.let {
              // The string is non-null here because of the preceding !!.
              InviteStatusEnum.safeValueOf(it) },
          payoutValue = reader.readDouble(RESPONSE_FIELDS[4])!!,
          payoutCurrency = reader.readString(RESPONSE_FIELDS[5])!!,
          payoutCurrencySymbol = reader.readString(RESPONSE_FIELDS[6]),
          referredUser = reader.readObject<ReferredUser>(RESPONSE_FIELDS[7]) { reader ->
            ReferredUser(reader) }!!
        )
      }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false,
            CustomType.ISO8601DATETIME, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forDouble("payoutValue", "payoutValue", null, false, null),
        ResponseField.forString("payoutCurrency", "payoutCurrency", null, false, null),
        ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
        ResponseField.forObject("referredUser", "referredUser", null, false, null)
      )
    }
  }

  /**
   * The referred user. phoneNumberPrefix is required and phoneNumber may be null, so a prefix can
   * arrive without a number.
   */
  data class ReferredUser(
    val __typename: String,
    val phoneNumberPrefix: String,
    val phoneNumber: String?
  ) {
    /**
     * Writes the three strings in RESPONSE_FIELDS order, passing a null phoneNumber through as
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], phoneNumberPrefix)
        writer.writeString(RESPONSE_FIELDS[2], phoneNumber)
      }
    }

    companion object {
      /**
       * Only phoneNumber is read without !!, matching its true nullability flag below.
       */
      operator fun invoke(reader: ResponseReader): ReferredUser {
        return ReferredUser(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          phoneNumberPrefix = reader.readString(RESPONSE_FIELDS[1])!!,
          phoneNumber = reader.readString(RESPONSE_FIELDS[2])
        )
      }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("phoneNumberPrefix", "phoneNumberPrefix", null, false, null),
        ResponseField.forString("phoneNumber", "phoneNumber", null, true, null)
      )
    }
  }

  /**
   * Project attached to a submission. Every field is required, so any null among them aborts the
   * submission and with it the whole response.
   */
  data class Project(
    val __typename: String,
    val id: String,
    val name: String,
    val imageUrl: String,
    val forPayment: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], imageUrl)
        writer.writeBoolean(RESPONSE_FIELDS[4], forPayment)
      }
    }

    companion object {
      /**
       * id uses the ID custom scalar but is held as a String.
       */
      operator fun invoke(reader: ResponseReader): Project {
        return Project(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          imageUrl = reader.readString(RESPONSE_FIELDS[3])!!,
          forPayment = reader.readBoolean(RESPONSE_FIELDS[4])!!
        )
      }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("imageUrl", "imageUrl", null, false, null),
        ResponseField.forBoolean("forPayment", "forPayment", null, false, null)
      )
    }
  }

  /**
   * Constants built once when the class loads and returned by the overridden getters.
   */
  companion object {
    /**
     * Returned unchanged by operationId().
     */
    private const val OPERATION_ID: String = "93abdba240669d8371bdcd0bcaffcdd0d670d888aa3751b257a2662e8b837606"

    /**
     * trimMargin removes each line's leading whitespace up to "|", then the minifier compacts the
     * text. The selection sets must list the same fields the RESPONSE_FIELDS arrays read: a field
     * requested here but not read is ignored, and a field read but not requested will be missing
     * from the reply.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetUserActivityQuery {
        |  submissions(status: [ineligible, completed, not_approved, unpaid, final]) {
        |    __typename
        |    createdAt
        |    id
        |    status
        |    payoutValue
        |    payoutCurrency
        |    payoutCurrencySymbol
        |    project {
        |      __typename
        |      id
        |      name
        |      imageUrl
        |      forPayment
        |    }
        |    rejectReason
        |  }
        |  viewer {
        |    __typename
        |    projectEarnings
        |    invitesEarnings
        |    payoutCurrency
        |    payoutCurrencySymbol
        |    otherEarningsCurrencies
        |    totalSubmissions
        |  }
        |  invites {
        |    __typename
        |    createdAt
        |    id
        |    status
        |    payoutValue
        |    payoutCurrency
        |    payoutCurrencySymbol
        |    referredUser {
        |      __typename
        |      phoneNumberPrefix
        |      phoneNumber
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Anonymous OperationName whose string repeats the name in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetUserActivityQuery"
      }
    }
  }
}
