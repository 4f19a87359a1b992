/*
 * Parses a UserToken GraphQL response object into an immutable data class holding the token, its
 * status and the owning user. The outer invoke reads each field in array order through the
 * ResponseReader and hands the user object's reader to User.invoke. User.invoke reads the typename
 * and then passes that same reader on to Fragments.invoke, which builds a UserProfileFragment.
 * FRAGMENT_DEFINITION holds the GraphQL text that selects exactly these fields.
 */
package com.obletix.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.apollo.type.ApiTokenStatusEnum

data class UserTokenFragment(
  val __typename: String,
  val token: String,
  val tokenStatus: ApiTokenStatusEnum,
  val user: User
) {
  companion object {
    /**
     * invoke reads by index 0 to 3, so reordering this array changes which field each read
     * receives.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("token", "token", null, false, null),
        ResponseField.forEnum("tokenStatus", "tokenStatus", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment UserTokenFragment on UserToken {\n" +
        "  __typename\n" +
        "  token\n" +
        "  tokenStatus\n" +
        "  user {\n" +
        "    __typename\n" +
        "    ...UserProfileFragment\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): UserTokenFragment = reader.run {
      // Every field is declared non-null, so !! turns a missing value into a NullPointerException
      // rather than a partial object.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val token = readString(RESPONSE_FIELDS[1])!!
      // A status string not listed in the enum becomes UNKNOWN__ instead of failing the whole
      // parse.
      val tokenStatus = ApiTokenStatusEnum.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
      val user = readObject<User>(RESPONSE_FIELDS[3]) { reader ->
        User.invoke(reader)
      }!!
      UserTokenFragment(__typename, token, tokenStatus, user)
    }
  }

  data class User(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as User, so the profile fields come from the user
        // object itself, not a nested object.
        val fragments = Fragments.invoke(reader)
        User(__typename, fragments)
      }
    }

    data class Fragments(
      val userProfileFragment: UserProfileFragment
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val userProfileFragment = readFragment<UserProfileFragment>(RESPONSE_FIELDS[0]) { reader ->
            UserProfileFragment.invoke(reader)
          }!!
          Fragments(userProfileFragment)
        }
      }
    }
  }
}
