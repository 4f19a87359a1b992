/*
 * Describes a GraphQL mutation for the Apollo client that carries one VerificationCodeInput and
 * sends it as the "input" variable, together with the query text, operation name and id. Request
 * bodies are built by OperationRequestBodyComposer from this operation and its variables.
 * Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data, and Data in turn builds a nested VerificationCode from the same reader. Each nested type
 * keeps a RESPONSE_FIELDS array whose positions are shared by its reader and its marshaller.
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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.api.type.VerificationCodeInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

/**
 * The response data type and the wrapped data type are both Data, so the parsed result is returned
 * without any extra wrapping.
 */
data class SetVerificationCodeMutation(val input: VerificationCodeInput) : Mutation<SetVerificationCodeMutation.Data, SetVerificationCodeMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns a fresh map on each call, holding the single entry "input" mapped to the input
        // object itself rather than a marshalled form.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["input"] = this@SetVerificationCodeMutation.input
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes input as a nested object through the input type's own marshaller, under the
            // same name the operation definition declares as $input.
            return InputFieldMarshaller.invoke { writer ->
                // input
                writer.writeObject("input", this@SetVerificationCodeMutation.input.marshaller())
            }
        }
    }

    /**
     * The id is a fixed constant and does not change with the value of input.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

     override fun responseFieldMapper(): ResponseFieldMapper<Data> {

        // Each call yields a mapper that delegates to Data.invoke, which reads only the root
        // verificationCode field.
        return ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }

     /**
      * Since the data and wrapped types coincide, the value passes through unchanged and null
      * stays null.
      */
     override fun wrapData(data: Data?): Data? {
        return data
    }

     override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

     override fun variables(): Operation.Variables {
        return variables
    }

     override fun name(): OperationName {
        return OPERATION_NAME
    }

     /**
      * The ByteString overloads copy into a Buffer and delegate here, and the overloads without
      * adapters use DEFAULT, so every parse ends in SimpleOperationResponseParser with this
      * operation's mapper; read failures surface as IOException.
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
      * This variant always includes the full query text and never asks for persisted queries.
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
      * Passes both flags straight to the composer, so the caller decides whether the query text
      * and persisted-query mode are used.
      */
     override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
              this,
              autoPersistQueries,
              withQueryDocument,
              scalarTypeAdapters
              )
    }

    /**
     * Response root, wrapping the verificationCode result.
     */
     data class Data(
          val verificationCode: VerificationCode?
          ) : Operation.Data {
        /**
         * A null verificationCode hands a null marshaller to writeObject, so the field is written
         * as null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0], verificationCode?.marshaller()
                )
            }
        }


        companion object {
             /**
              * The argument map binds the field's "input" argument to the operation variable named
              * input. The true flag marks the field nullable, so a null result leaves
              * Data.verificationCode null.
              */
             private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                       ResponseField.forObject("verificationCode", "verificationCode",
                                     mapOf<String, Any>(
                                         "input" to mapOf<String, Any>(
                                                   "kind" to "Variable",
                                                   "variableName" to "input"
                                                   )
                                         ),
                                 true,
                                   null )
                      )

             /**
              * Builds a VerificationCode only when the field holds an object; otherwise the reader
              * returns null.
              */
             operator fun invoke(reader: ResponseReader): Data {
                return Data(
                          verificationCode = reader.readObject<VerificationCode>(RESPONSE_FIELDS[0]) { reader ->
                              VerificationCode(reader)
                          }
                          )
            }
        }

    }

     /**
      * __typename, clientMutationId and errors are private, so outside code can read only token,
      * refreshToken, verifySuccess and userId.
      */
     data class VerificationCode(
          private val __typename: String,
          private val clientMutationId: String?,
          private val errors: List<String>,
          val token: String?,
          val refreshToken: String?,
          val verifySuccess: Boolean,
          val userId: Int?
          ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    RESPONSE_FIELDS[0], __typename
                )
                writer.writeString(
                    RESPONSE_FIELDS[1], clientMutationId
                )
                // Each error string is written as a list item; the null check covers the lambda's
                // nullable parameter, even though errors itself is never null.
                writer.writeList(
                    RESPONSE_FIELDS[2], errors
                ) { values, listItemWriter ->
                    values?.forEach { value -> listItemWriter.writeString(value) }
                }
                writer.writeString(
                    RESPONSE_FIELDS[3], token
                )
                writer.writeString(
                    RESPONSE_FIELDS[4], refreshToken
                )
                writer.writeBoolean(
                    RESPONSE_FIELDS[5], verifySuccess
                )
                writer.writeInt(
                    RESPONSE_FIELDS[6], userId
                )
            }
        }


        companion object {
             /**
              * Indices 0 to 6 are used by both marshaller and invoke, so reordering this array
              * would swap fields. __typename, errors and verifySuccess are flagged non-null and
              * the rest nullable.
              */
             private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                       ResponseField.forString("__typename" , "__typename" , null , false ,
                             null )
                       , ResponseField.forString("clientMutationId" , "clientMutationId" , null
                             , true , null ) , ResponseField.forList("errors" , "errors" ,
                             null , false , null ) , ResponseField.forString("token" , "token" ,
                             null , true , null ) , ResponseField.forString("refreshToken" ,
                             "refreshToken" , null , true , null ) , ResponseField.forBoolean("verifySuccess" ,
                             "verifySuccess" , null , false , null ) , ResponseField.forInt("userId"
                             , "userId" , null , true , null )
                      )

             /**
              * The !! calls throw NullPointerException when __typename, errors or verifySuccess is
              * missing, or when any error item is null; for example, errors ["a", null] fails
              * inside map. The nullable fields pass null through.
              */
             operator fun invoke(reader: ResponseReader): VerificationCode {
                return VerificationCode(
                          __typename = reader.readString(RESPONSE_FIELDS[0])!! ,
                          clientMutationId = reader.readString(RESPONSE_FIELDS[1]) ,
                          errors = reader.readList<String>(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readString() }!!.map { it!! },
                          token = reader.readString(RESPONSE_FIELDS[3]) ,
                          refreshToken = reader.readString(RESPONSE_FIELDS[4]) ,
                          verifySuccess = reader.readBoolean(RESPONSE_FIELDS[5])!!  ,
                          userId = reader.readInt(RESPONSE_FIELDS[6])
                          )
            }
        }

    }



     companion object {
         /**
          * Declares one required variable, $input of type VerificationCodeInput!, and selects the
          * seven fields in the same order as VerificationCode's RESPONSE_FIELDS.
          */
         private const val OPERATION_DEFINITION: String = "mutation SetVerificationCode(\$input: VerificationCodeInput!) {\n  verificationCode(input: \$input) {\n    __typename\n    clientMutationId\n    errors\n    token\n    refreshToken\n    verifySuccess\n    userId\n  }\n}"

        /**
         * Minified once when the companion is initialized and returned unchanged by every
         * queryDocument call.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
              OPERATION_DEFINITION
          )

        const val OPERATION_ID: String =
                "6b6e024b1d3ea883ef7c02b36d1c31d8e10c543fc79f4abf3c17733ea8c21c6f"

        /**
         * The returned name matches the operation name in OPERATION_DEFINITION.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SetVerificationCode"
            }
          }
    }
}
