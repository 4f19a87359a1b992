/*
 * Turns one GraphQL Submission object, read through Apollo's ResponseReader, into an immutable
 * value holding a nested Project. Each companion invoke reads its fields by index from its own
 * RESPONSE_FIELDS, so the array order and the read order must match. Required values are forced
 * with !!, so a missing one throws.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Companion.forCustomType
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.CustomType
import java.time.OffsetDateTime

data class SubmissionFragment(
  val __typename: String,
  val id: String,
  val createdAt: OffsetDateTime,
  val lastAnswerChangedAt: OffsetDateTime?,
  val project: Project,
  val statusEvent: String?,
  val rejectReason: String?
) {
  data class Project(
    val __typename: String,
    val id: String
  ) {
    companion object {
      /**
       * The nested selection is just __typename and id; the ID custom type is read back as a
       * String.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Project {
        val __typename:String = reader.readString(RESPONSE_FIELDS[0])!!
        val id:String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
        return Project(
          __typename = __typename,
          id = id
        )
      }
    }
  }

  companion object {
    /**
     * Holds the GraphQL text of the fragment; its selection set lines up field for field with
     * RESPONSE_FIELDS below.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment SubmissionFragment on Submission {\n  __typename\n  id\n  createdAt\n  lastAnswerChangedAt\n  project {\n    __typename\n    id\n  }\n  statusEvent\n  rejectReason\n}"

    /**
     * The fourth argument marks a field optional, and it is true only for lastAnswerChangedAt,
     * statusEvent and rejectReason, the three nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      forString("__typename", "__typename", null, false, null),
      forCustomType("id", "id", null, false, CustomType.ID, null),
      forCustomType("createdAt", "createdAt", null, false, CustomType.ISO8601DATETIME,
          null),
      forCustomType("lastAnswerChangedAt", "lastAnswerChangedAt", null, true,
          CustomType.ISO8601DATETIME, null),
      forObject("project", "project", null, false, null),
      forString("statusEvent", "statusEvent", null, true, null),
      forString("rejectReason", "rejectReason", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): SubmissionFragment {
      val __typename:String = reader.readString(RESPONSE_FIELDS[0])!!
      val id:String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
      // The cast is needed because readCustomType takes a CustomTypeField, and the OffsetDateTime
      // comes from the client's mapping for ISO8601DATETIME.
      val createdAt:OffsetDateTime = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[2] as
          CustomTypeField)!!
      val lastAnswerChangedAt:OffsetDateTime? =
          reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[3] as CustomTypeField)
      // readObject passes a reader limited to the project object, from which Project(reader) reads
      // its two fields.
      val project:Project = reader.readObject<Project>(RESPONSE_FIELDS[4]) { reader ->
        Project(reader)
      }!!
      val statusEvent:String? = reader.readString(RESPONSE_FIELDS[5])
      val rejectReason:String? = reader.readString(RESPONSE_FIELDS[6])
      return SubmissionFragment(
        __typename = __typename,
        id = id,
        createdAt = createdAt,
        lastAnswerChangedAt = lastAnswerChangedAt,
        project = project,
        statusEvent = statusEvent,
        rejectReason = rejectReason
      )
    }
  }
}
