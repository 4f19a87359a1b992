/*
 * Backs the user feature with the REST endpoints. Deleting the profile runs the DELETE call inside
 * the response parser, which turns the reply into either an ApiError or Unit.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.UserApi
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.user.UserProfile

internal class RetrofitUserApi(
  private val api: ObletixApi,
  private val parser: ResponseParser
) : UserApi {

  override suspend fun get(): Either<ApiError, UserProfile> = TODO("Use Apollo implementation")

  override suspend fun update(profile: UserProfile): Either<ApiError, UserProfile> = TODO("Use Apollo implementation")

  /**
   * The envelope's payload is dropped, so only success or failure reaches the caller.
   */
  override suspend fun delete(): Either<ApiError, Unit> = parser.toEmpty { api.deleteUserProfile() }
}
