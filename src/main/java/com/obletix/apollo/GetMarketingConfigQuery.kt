/*
 * Defines a GraphQL query with no variables that fetches the viewer's email and list of consents,
 * each with a code and a status. A response is parsed through SimpleOperationResponseParser, which
 * uses responseFieldMapper to call Data.invoke. That call reads the viewer object, and the viewer
 * in turn reads each consent. The marshaller methods walk the same tree in reverse to write the
 * data back out. Each nested type keeps a RESPONSE_FIELDS array whose indexes are shared by its
 * reader and its writer.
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
import com.obletix.apollo.type.ConsentStatusEnum

import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * Data serves as both the raw and the wrapped result type, and Operation.Variables is always
 * empty.
 */
class GetMarketingConfigQuery : Query<GetMarketingConfigQuery.Data, GetMarketingConfigQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the wrapped type, so it passes through unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Builds a new mapper on each call, and every mapper does nothing but hand the reader to
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The other three parse overloads end up here: ByteString input is first copied into a Buffer,
     * and a missing adapters argument becomes ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The request body carries the full query text, and automatic persisted queries are turned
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
     * Passes the caller's flags straight to the composer, unlike the single-argument overload,
     * which fixes them to false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Holds the root of the response; viewer is null when the server returns null for it.
     */
    data class Data(val viewer: Viewer?) : Operation.Data {
      // A null viewer leads to writing a null object instead of calling a nested marshaller.
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewer?.marshaller())
      }

        companion object {
            /**
             * The index of each field here must match the index used in both invoke and
             * marshaller, because both read this array by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("viewer", "viewer", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { Viewer(it) }
                )
            }
        }
    }

    /**
     * __typename is private, so callers only see it through the marshaller's output.
     */
    data class Viewer(
        private val __typename: String,
        val email: String?,
        val consents: List<Consent>
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Viewer.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Viewer.email)
        // The list can hold no null entries, but the writer lambda still null-checks each item to
        // fit the list writer's nullable signature.
        writer.writeList(RESPONSE_FIELDS[2], this@Viewer.consents) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forList("consents", "consents", null, false, null)
            )

            /**
             * A missing __typename or consents field throws NullPointerException. email may be
             * null.
             */
            operator fun invoke(reader: ResponseReader): Viewer {
                return Viewer(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    email = reader.readString(RESPONSE_FIELDS[1]),
                    consents = reader.readList<Consent>(RESPONSE_FIELDS[2]) {
                        // Each element goes through Consent.invoke; the later map with !! throws
                        // if the server sent a null entry in the list.
                        it.readObject<Consent> { Consent(it) }
                    }!!.map { it!! }
                )
            }
        }
    }

    data class Consent(
        private val __typename: String,
        val consentCode: String,
        val status: ConsentStatusEnum
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Consent.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Consent.consentCode)
        // The status is written as its rawValue, and invoke reads it back through
        // ConsentStatusEnum.safeValueOf, so the two steps stay symmetric.
        writer.writeString(RESPONSE_FIELDS[2], this@Consent.status.rawValue)
      }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("consentCode", "consentCode", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null)
            )

            /**
             * A null __typename, consentCode or status throws NullPointerException because of the
             * !! checks.
             */
            operator fun invoke(reader: ResponseReader): Consent {
                return Consent(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    consentCode = reader.readString(RESPONSE_FIELDS[1])!!,
                    status = reader.readString(RESPONSE_FIELDS[2])!!.let { ConsentStatusEnum.safeValueOf(it) }
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and used as the operation's identifier in requests.
         */
        private const val OPERATION_ID: String = "669cc6a2069d0ac248168424c364f3ec527ae83d32e118ad6d7f611196e9db64"

        /**
         * trimMargin strips the leading '|' margins first, then minify compacts the text; this
         * runs only once, when the companion is initialized.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          |query GetMarketingConfig {
          |  viewer {
          |    __typename
          |    email
          |    consents {
          |      __typename
          |      consentCode
          |      status
          |    }
          |  }
          |}
          """.trimMargin()
        )

        /**
         * Returned by name(); the string must match the operation name inside QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetMarketingConfig"
        }
    }
}
