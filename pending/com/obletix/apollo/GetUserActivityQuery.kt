/*
 * Defines a fixed GraphQL query that fetches the user's submissions, filtered by five status
 * values, along with each submission's payout details and project, and turns the JSON response
 * into typed Kotlin objects. On the request side, the composeRequestBody overloads build the body
 * from the minified QUERY_DOCUMENT and an empty variable set. On the response side, every parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data.
 * Data reads the submissions list, each element is built by Submission.invoke, and that in turn
 * builds its project with Project.invoke. Each level reads fields by position from its own
 * RESPONSE_FIELDS array, so those arrays, the constructor parameter order and the selection order
 * in the document must stay aligned.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.CustomType
import com.obletix.apollo.type.SubmissionStatusEnum
import okio.ByteString
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

/**
 * Data fills both the response-data and the wrapped-data type parameters, so callers receive the
 * parsed Data unchanged. The class holds no state of its own; everything it returns comes from
 * companion constants.
 */
class GetUserActivityQuery : Query<GetUserActivityQuery.Data, GetUserActivityQuery.Data, Operation.Variables> {

    /**
     * Returns the fixed OPERATION_ID string below, the same for every instance.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified document, so the text sent never contains the margin characters or the
     * line breaks.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The query document declares no variables, so an empty set is sent.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * The response type and the exposed type are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A new mapper lambda is created on each call, but it holds nothing beyond the reader it is
     * given.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Mapping starts at the root Data, which then reads submissions and their projects in
        // turn.
        return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * Shared companion object, so every instance reports the same name.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every other parse overload ends here. The parser is given this operation, so it can call
     * responseFieldMapper to turn the data section into Data.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource by the
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so createdAt is converted to OffsetDateTime only by
     * whatever adapter DEFAULT holds for CustomType.ISO8601DATETIME.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Goes through the ByteString overload, then the BufferedSource one, so both defaults end at
     * the same parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the body carries the full query
     * document text rather than relying on the server already knowing it.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Same fixed flags as the overload above, with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * The only overload where the caller picks both flags; they are passed through unchanged.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this, autoPersistQueries, withQueryDocument, scalarTypeAdapters
    )

    /**
     * One element of the submissions list. Only project and the non-null scalars are guaranteed,
     * and any of the four nullable payout and reject fields may be null on any row.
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
        // Holds the field table and the factory, so building a Submission from a reader needs no
        // instance.
        companion object {
            /**
             * Index order here must match the reads in invoke and the selection order in
             * QUERY_DOCUMENT. invoke reads fields by position, not by name. Only payoutValue,
             * payoutCurrency, payoutCurrencySymbol and rejectReason are declared nullable.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.ISO8601DATETIME, null),
                                                                  ResponseField.forCustomType(
                "id",
                "id",
                null,
                false,
                CustomType.ID,
                null
            ), ResponseField.forEnum(
                "status",
                "status",
                null,
                false,
                null
            ), ResponseField.forDouble(
                "payoutValue",
                "payoutValue",
                null,
                true,
                null
            ), ResponseField.forString(
                "payoutCurrency",
                "payoutCurrency",
                null,
                true,
                null
            ), ResponseField.forString(
                "payoutCurrencySymbol",
                "payoutCurrencySymbol",
                null,
                true,
                null
            ), ResponseField.forObject(
                "project",
                "project",
                null,
                false,
                null
            ), ResponseField.forString(
                "rejectReason",
                "rejectReason",
                null,
                true,
                null
            ))

            /**
             * Maps a [GetUserActivityQuery.Submission] from the fields read by [reader]
             */
            operator fun invoke(reader: ResponseReader): GetUserActivityQuery.Submission {
                // Arguments follow RESPONSE_FIELDS index order, which must match the constructor
                // order. Each `!!` turns a null in a non-null field into a NullPointerException
                // rather than a partly filled Submission.
                return GetUserActivityQuery.Submission(
                    reader.readString(
                        RESPONSE_FIELDS[0]
                    )!!,
                    reader.readCustomType<OffsetDateTime>(
                        RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
                    )!!,
                    reader.readCustomType<String>(
                        RESPONSE_FIELDS[2] as ResponseField.CustomTypeField
                    )!!,
                    SubmissionStatusEnum.safeValueOf(
                        reader.readString(
                            RESPONSE_FIELDS[3]
                        )!!
                    ),
                    reader.readDouble(
                        RESPONSE_FIELDS[4]
                    ),
                    reader.readString(
                        RESPONSE_FIELDS[5]
                    ),
                    reader.readString(
                        RESPONSE_FIELDS[6]
                    ),
                    reader.readObject<Project>(
                        RESPONSE_FIELDS[7]
                    ) {
                            // This `reader` shadows the outer one. It reads the nested project
                            // object, so Project fields are read from the right scope.
                            reader ->
                        Project.invoke(
                            reader
                        )
                    }!!,
                    reader.readString(
                        RESPONSE_FIELDS[8]
                    )
                )
            }
        }
    }

    /**
     * Root of the response. submissions is null when the server returns null for the list, which
     * is different from an empty list, where no submissions matched.
     */
    data class Data(
        val submissions: List<Submission>?
    ) : Operation.Data {
        companion object {
            /**
             * The argument map lists the same five status values as the submissions argument in
             * QUERY_DOCUMENT. If the filter changes, both places must change together so that the
             * field description and the sent document agree.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf<ResponseField>(
                    ResponseField.Companion.forList("submissions",
                                                    "submissions",
                                                    mapOf(
                                                        "status".to(
                                                            listOf(
                                                                "ineligible",
                                                                "completed",
                                                                "not_approved",
                                                                "unpaid",
                                                                "final",
                                                            )
                                                        )
                                                    ),
                                                    true,
                                                    null)
                )

            /**
             * Called once per response by the mapper from responseFieldMapper.
             */
            operator fun invoke(reader: ResponseReader): Data {
                // readList returns null when the field is null. That is allowed because
                // `submissions` is declared nullable.
                return Data(reader.readList<Submission>(
                    RESPONSE_FIELDS[0]
                ) {
                    // Each list item is read as a nested object. After the list is built, the map
                    // with `!!` turns any null element into a NullPointerException, so a list with
                    // a null entry fails instead of holding a null Submission.
                    it.readObject<Submission> {
                        // This reader belongs to the list element, not to Data, so the Submission
                        // fields are read inside that element's object.
                        reader -> Submission.invoke(reader)
                    }
                }?.map { it!! })
            }
        }
    }

    /**
     * Nested object reached only through Submission.project. Unlike Submission, it has no nullable
     * properties.
     */
    data class Project(
        val __typename: String,
        val id: String,
        val name: String,
        val imageUrl: String,
        val forPayment: Boolean
    ) {
        companion object {
            /**
             * Same positional rule as Submission: indexes 0 to 4 are read in this order by invoke,
             * and every field is declared non-null.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ), ResponseField.forCustomType(
                "id",
                "id",
                null,
                false,
                CustomType.ID,
                null
            ), ResponseField.forString(
                "name",
                "name",
                null,
                false,
                null
            ), ResponseField.forString(
                "imageUrl",
                "imageUrl",
                null,
                false,
                null
            ), ResponseField.forBoolean(
                "forPayment",
                "forPayment",
                null,
                false,
                null
            ))

            /**
             * Maps a [GetUserActivityQuery.Project] from the fields read by [reader]
             */
            operator fun invoke(reader: ResponseReader): GetUserActivityQuery.Project {
                // Every field is forced with `!!`, so a project missing any of these values fails
                // the whole Submission mapping.
                return GetUserActivityQuery.Project(
                    reader.readString(
                        RESPONSE_FIELDS[0]
                    )!!,
                    reader.readCustomType<String>(
                        RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
                    )!!,
                    reader.readString(
                        RESPONSE_FIELDS[2]
                    )!!,
                    reader.readString(
                        RESPONSE_FIELDS[3]
                    )!!,
                    reader.readBoolean(
                        RESPONSE_FIELDS[4]
                    )!!
                )
            }
        }
    }

    /**
     * Constants shared by every instance. They are built once, when the companion is first used.
     */
    companion object {
        /**
         * trimMargin strips everything up to and including each leading `|` before minifying. The
         * resulting text must keep the field order that the RESPONSE_FIELDS arrays rely on.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """query GetUserActivityQuery {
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
              |}""".trimMargin()
        )

        /**
         * Anonymous single-method object so that name() can return the OperationName type.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            // This must match the operation name written in QUERY_DOCUMENT.
            override fun name(): String = "GetUserActivityQuery"
        }

        /**
         * Fixed value returned by operationId(). It stays constant for every instance, so it must
         * be kept in step with the query document it stands for.
         */
        private const val OPERATION_ID = "020ce871f3fdf5fc072681c5755df35d6625fa52959f258bac0bf7cb549cdbe8"
    }
}
