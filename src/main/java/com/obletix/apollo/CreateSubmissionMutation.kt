/*
 * Defines the GraphQL mutation that starts a submission. It carries one StartSubmissionInput as
 * its only variable, builds a request body that includes the full query text, and parses the reply
 * into Data. Parsing runs from the parse overloads through SimpleOperationResponseParser into
 * responseFieldMapper, then Data.invoke, StartSubmission.invoke and Fragments.invoke, all on the
 * same reader. Writing a result back runs the other way, from Data.marshaller to
 * StartSubmission.marshaller. The companion's minified document and operation name are shared by
 * every instance.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.fragment.BasicErrorFragment
import com.obletix.apollo.fragment.SubmissionFragment
import com.obletix.apollo.type.StartSubmissionInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

class CreateSubmissionMutation(
        val input: StartSubmissionInput
) : Mutation<CreateSubmissionMutation.Data, CreateSubmissionMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "input" must match the variableName in Data's field arguments and the $input in
        // the document, or the server gets no value for the argument.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["input"] = input
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes input as a nested object, using the input type's own marshaller for its
            // fields.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeObject("input", input.marshaller())
            }
        }
    }

    override fun operationId(): String = "51015820e6b00b8bbe5c036aa113b622e8692b33069f275c3d1bb473decb88a1"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Data is already the wrapped type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser hands the root reader to this mapper, and Data.invoke builds the whole tree from
     * it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader ->
            Data.invoke(responseReader)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * SimpleOperationResponseParser reads the JSON and applies this operation's mapper. A read
     * failure surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a Buffer so they can be read as a BufferedSource, then takes the same
     * path as above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * These overloads use ScalarTypeAdapters.DEFAULT, so custom scalar adapters only apply when
     * they are passed in explicitly.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the body carries the whole query
     * text rather than relying on the operation id alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun toString(): String {
        return "CreateSubmissionMutation(input=$input)"
    }

    /**
     * Equality and hashCode depend on input alone, so two mutations built from equal inputs
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateSubmissionMutation) return false

        return input == other.input
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    /**
     * Root of the response. startSubmission is null when the server returns null for that field,
     * which is declared optional.
     */
    class Data(
            val startSubmission: StartSubmission?
    ) : Operation.Data {
      /**
       * Writes startSubmission back under its response field. A null value writes a null object.
       */
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.startSubmission?.marshaller())
      }


        override fun toString(): String {
            return "Data(startSubmission=$startSubmission)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return startSubmission == other.startSubmission
        }

        /**
         * In Kotlin, calling hashCode on null returns 0, so a Data with no startSubmission hashes
         * to 0.
         */
        override fun hashCode(): Int {
            return startSubmission.hashCode()
        }


        companion object {
            /**
             * The argument map binds the field's input argument to the operation variable named
             * input. The true flag makes the field optional.
             */
            private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
                    ResponseField.forObject("startSubmission", "startSubmission", mapOf(
                            "input" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "input"
                            )
                    ), true, null)
            )

            /**
             * The reader calls the lambda with a nested reader for the object, and yields null
             * when the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        startSubmission = reader.readObject<StartSubmission>(RESPONSE_FIELDS[0]) { reader ->
                            StartSubmission.invoke(reader)
                        }

                )
            }
        }

    }

    /**
     * One result object: its __typename plus the fragment data, both read from the same nested
     * reader.
     */
    class StartSubmission(
            private val __typename: String,
            val fragments: Fragments
    ) {

        // Written from Data's call; it writes the type name.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
        }

        override fun toString(): String {
            return "StartSubmission(__typename=$__typename, fragments=$fragments)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StartSubmission) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Combines the two hashes with the usual 31 multiplier, so the order of the fields
            // affects the result.
            result = 31 * result + fragments.hashCode()
            return result
        }


        /**
         * One slot per fragment spread in the query. The reader fills a slot only when __typename
         * matches that fragment's type condition. For example, "BasicError" gives a set
         * basicErrorFragment and a null submissionFragment.
         */
        class Fragments(
                val submissionFragment: SubmissionFragment?,
                val basicErrorFragment: BasicErrorFragment?
        ) {

            override fun toString(): String {
                return "Fragments(submissionFragment=$submissionFragment, basicErrorFragment=$basicErrorFragment)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (submissionFragment != other.submissionFragment) return false
                if (basicErrorFragment != other.basicErrorFragment) return false

                return true
            }

            override fun hashCode(): Int {
                // A null fragment contributes 0 to the hash.
                var result = submissionFragment?.hashCode() ?: 0
                result = 31 * result + (basicErrorFragment?.hashCode() ?: 0)
                return result
            }

            companion object {

                /**
                 * Both entries use the __typename key. The type-condition list is what tells the
                 * reader which fragment an object matches.
                 */
                private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", listOf(
                                ResponseField.Condition.typeCondition(
                                        arrayOf("Submission")
                                )
                        )),
                        ResponseField.forFragment("__typename", "__typename", listOf(
                                ResponseField.Condition.typeCondition(
                                        arrayOf("BasicError")
                                )
                        ))
                )

                /**
                 * Both reads use the same reader, and indices 0 and 1 line up with the order of
                 * RESPONSE_FIELDS.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            submissionFragment = reader.readFragment<SubmissionFragment>(RESPONSE_FIELDS[0]) { reader ->
                                SubmissionFragment.invoke(reader)
                            },

                            basicErrorFragment = reader.readFragment<BasicErrorFragment>(RESPONSE_FIELDS[1]) { reader ->
                                BasicErrorFragment.invoke(reader)
                            }


                    )
                }
            }

        }

        companion object {
            /**
             * __typename is declared non-optional, so a response is expected to include it.
             */
            private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )


            /**
             * The !! throws NullPointerException if __typename is missing. Fragments are read
             * afterward from the same reader.
             */
            operator fun invoke(reader: ResponseReader): StartSubmission {
                return StartSubmission(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                )
            }
        }

    }

    companion object {
        /**
         * ${"\$"} yields a literal $, so the document contains $input. minify compresses the
         * whitespace before the text is sent in the request body.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateSubmission(${"\$"}input: StartSubmissionInput!) {\n" +
                "  startSubmission(input: ${"\$"}input) {\n" +
                "    __typename\n" +
                "    ...SubmissionFragment\n" +
                "    ...BasicErrorFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment SubmissionFragment on Submission {\n" +
                "  __typename\n" +
                "  id\n" +
                "  createdAt\n" +
                "  lastAnswerChangedAt\n" +
                "  project {\n" +
                "    __typename\n" +
                "    id\n" +
                "  }\n" +
                "  statusEvent\n" +
                "  rejectReason\n" +
                "}\n" +
                "fragment BasicErrorFragment on BasicError {\n" +
                "  __typename\n" +
                "  message\n" +
                "}")

        /**
         * Returns the same name as the mutation declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CreateSubmission"
            }
        }
    }
}
