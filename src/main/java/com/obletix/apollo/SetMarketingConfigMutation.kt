/*
 * Sends one GraphQL mutation that updates the viewer profile and creates a user consent, then
 * turns the JSON reply into nested typed objects. The caller builds SetMarketingConfigMutation
 * from a ProfileInput and a CreateInput. The variables object writes these two inputs under the
 * names "profile" and "consents", and composeRequestBody puts them together with the minified
 * QUERY_DOCUMENT. On the way back, parse passes the stream to SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data. Data reads ViewerProfile and then User, then
 * UserConsentCreate and then UserConsent, each through its own RESPONSE_FIELDS table, and each
 * class's marshaller writes the same fields back in the same index order.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.ConsentStatusEnum
import com.obletix.apollo.type.CreateInput
import com.obletix.apollo.type.ProfileInput
import okio.ByteString
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * Identity depends only on profile and consents. Two instances built from equal inputs compare
 * equal and hash alike, as long as the input types define equals and hashCode.
 */
class SetMarketingConfigMutation(val profile: ProfileInput, val consents: CreateInput) :
    Mutation<SetMarketingConfigMutation.Data, SetMarketingConfigMutation.Data, Operation.Variables> {

    /**
     * The id is a constant and does not depend on profile or consents, so every instance reports
     * the same value.
     */
    override fun operationId(): String = "f987219086f0efdb791bccf5c31cb81d736ddedf0e95df541aead21eeffe626f"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This passes itself to the parser so the parser can reach responseFieldMapper and variables
     * while it builds Response<Data>.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into a fresh okio Buffer so this overload can reuse the BufferedSource
     * path above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * When the caller gives no adapters, the default ScalarTypeAdapters are used. The ByteString
     * overload below does the same.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload always sends the full query text and never asks for an automatic persisted
     * query. Callers that need other settings use the three-flag overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    /**
     * The raw data type and the wrapped data type are both Data, so the value passes through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys here must match $profile and $consents in QUERY_DOCUMENT and the variableName
        // entries in Data.RESPONSE_FIELDS. If one is renamed without the others, the server will
        // not find the variable.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["profile"] = profile
            result["consents"] = consents
            return result
        }

        // Each input writes itself through its own marshaller, nested as an object under its
        // variable name: profile first, then consents.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeObject("profile", profile.marshaller())
                    writer.writeObject("consents", consents.marshaller())
                }
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Each call returns a new mapper, and its only job is to hand the reader to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetMarketingConfigMutation) return false
        if (profile != other.profile) return false
        if (consents != other.consents) return false
        return true
    }

    /**
     * Uses the same two fields as equals. For example, if profile hashes to 2 and consents to 5,
     * the result is 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + consents.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetMarketingConfigMutation(profile=$profile, consents=$consents)"
    }

    /**
     * Both fields are nullable because RESPONSE_FIELDS marks them optional, so a field the server
     * sends as null or leaves out becomes null here.
     */
    class Data(
        val viewerProfile: ViewerProfile?,
        val userConsentCreate: UserConsentCreate?
    ) : Operation.Data {
      /**
       * Indexes 0 and 1 must match the order of RESPONSE_FIELDS. The safe call writes null for a
       * missing child instead of calling its marshaller.
       */
      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewerProfile?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[1], this@Data.userConsentCreate?.marshaller())
      }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (viewerProfile != other.viewerProfile) return false
            if (userConsentCreate != other.userConsentCreate) return false
            return true
        }

        override fun hashCode(): Int {
            // A null child counts as 0, so a Data with both children null hashes to 31*0+0 = 0.
            var result = viewerProfile?.hashCode() ?: 0
            result = 31 * result + (userConsentCreate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(viewerProfile=$viewerProfile, userConsentCreate=$userConsentCreate)"
        }

        companion object {
            /**
             * Fields are read in the same order as RESPONSE_FIELDS. Each lambda gets a reader
             * scoped to the nested object and builds the child from it.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val viewerProfile = reader.readObject<ViewerProfile>(RESPONSE_FIELDS[0]) { ViewerProfile(it) }
                val userConsentCreate = reader.readObject<UserConsentCreate>(RESPONSE_FIELDS[1]) { UserConsentCreate(it) }
                return Data(viewerProfile, userConsentCreate)
            }

            /**
             * The arguments map records that each field was requested with its input bound to a
             * variable: "profile" for viewerProfile and "consents" for userConsentCreate. The true
             * marks the field optional, and null means no conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "viewerProfile",
                    "viewerProfile",
                    mapOf(
                        "input" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "profile"
                        )
                    ),
                    true,
                    null
                ),
                ResponseField.forObject(
                    "userConsentCreate",
                    "userConsentCreate",
                    mapOf(
                        "input" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "consents"
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }

    /**
     * __typename is private, so outside code can see it only through equals, toString or
     * marshaller output.
     */
    class ViewerProfile(
                                            private val __typename: String,
                                            val user: User?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@ViewerProfile.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@ViewerProfile.user?.marshaller())
      }



        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewerProfile) return false
            if (__typename != other.__typename) return false
            if (user != other.user) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (user?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ViewerProfile(__typename=$__typename, user=$user)"
        }

        companion object {
            operator fun invoke(reader: ResponseReader): ViewerProfile {
                // The !! throws a NullPointerException if the reply has no __typename or sends it
                // as null, which matches the field being declared non-optional.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // user is optional, so a missing or null user object leaves this null instead of
                // failing.
                val user = reader.readObject<User>(RESPONSE_FIELDS[1]) { User(it) }
                return ViewerProfile(__typename, user)
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("user", "user", null, true, null)
            )
        }
    }

    /**
     * Holds the user part of the viewerProfile reply. Only email is optional.
     */
    class User(private val __typename: String, val email: String?) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@User.email)
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (__typename != other.__typename) return false
            if (email != other.email) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (email?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "User(__typename=$__typename, email=$email)"
        }

        companion object {
            operator fun invoke(reader: ResponseReader): User {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // There is no !! here because the email field is declared optional, so null is
                // allowed.
                val email = reader.readString(RESPONSE_FIELDS[1])
                return User(__typename, email)
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("email", "email", null, true, null)
            )
        }
    }

    /**
     * Wraps the consent-creation result. Its userConsent is nullable because the field is declared
     * optional.
     */
    class UserConsentCreate(
        private val __typename: String,
        val userConsent: UserConsent?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@UserConsentCreate.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@UserConsentCreate.userConsent?.marshaller())
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserConsentCreate) return false
            if (__typename != other.__typename) return false
            if (userConsent != other.userConsent) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (userConsent?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UserConsentCreate(__typename=$__typename, userConsent=$userConsent)"
        }

        companion object {
            operator fun invoke(reader: ResponseReader): UserConsentCreate {
                // As in the other classes, a missing __typename throws here instead of creating an
                // object without a type name.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val userConsent = reader.readObject<UserConsent>(RESPONSE_FIELDS[1]) { UserConsent(it) }
                return UserConsentCreate(__typename, userConsent)
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("userConsent", "userConsent", null, true, null)
            )
        }
    }

    /**
     * All three fields are non-null. A reply that leaves any of them out fails in invoke before
     * this constructor runs.
     */
    class UserConsent(
        private val __typename: String,
        val consentCode: String,
        val status: ConsentStatusEnum
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@UserConsent.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@UserConsent.consentCode)
        // The enum is written as its rawValue string, which is the same form that invoke reads
        // back and converts with safeValueOf.
        writer.writeString(RESPONSE_FIELDS[2], this@UserConsent.status.rawValue)
      }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserConsent) return false
            if (__typename != other.__typename) return false
            if (consentCode != other.consentCode) return false
            if (status != other.status) return false
            return true
        }

        /**
         * Combines three fields with the multiplier 31. For example, hashes 1, 2 and 3 give
         * (31*1+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + consentCode.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserConsent(__typename=$__typename, consentCode=$consentCode, status=$status)"
        }

        companion object {
            operator fun invoke(reader: ResponseReader): UserConsent {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val consentCode = reader.readString(RESPONSE_FIELDS[1])!!
                // status is declared with forEnum but read as a plain string. The conversion to
                // ConsentStatusEnum happens in the constructor call below.
                val status = reader.readString(RESPONSE_FIELDS[2])!!
                return UserConsent(
                  __typename,
                  consentCode,
                  ConsentStatusEnum.safeValueOf(status)
                )
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("consentCode", "consentCode", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null)
            )
        }
    }

    companion object {
        /**
         * The query is minified once, when the companion is first initialised, and shared by every
         * instance. The variable and field names in it must match the valueMap keys and the
         * RESPONSE_FIELDS entries.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation SetMarketingConfig(\$profile: ProfileInput!, \$consents: CreateInput!) {\n" +
            "  viewerProfile(input: \$profile) {\n" +
            "    __typename\n" +
            "    user {\n" +
            "      __typename\n" +
            "      email\n" +
            "    }\n" +
            "  }\n" +
            "  userConsentCreate(input: \$consents) {\n" +
            "    __typename\n" +
            "    userConsent {\n" +
            "      __typename\n" +
            "      consentCode\n" +
            "      status\n" +
            "    }\n" +
            "  }\n" +
            "}"
        )

        /**
         * The returned name matches the operation name written in QUERY_DOCUMENT after the
         * mutation keyword.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SetMarketingConfig"
        }
    }
}
