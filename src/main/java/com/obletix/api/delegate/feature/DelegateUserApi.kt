/*
 * Splits UserApi calls: profile reads and updates go to apollo and account deletion goes to
 * retrofit, with results passed through unchanged.
 */
package com.obletix.api.delegate.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.UserApi
import com.obletix.user.UserProfile

class DelegateUserApi(
    private val apollo: UserApi,
    private val retrofit: UserApi
): UserApi {

    override suspend fun get(): Either<ApiError, UserProfile> = apollo.get()

    override suspend fun update(profile: UserProfile): Either<ApiError, UserProfile> = apollo.update(profile)

    /**
     * Only delete uses retrofit.
     */
    override suspend fun delete(): Either<ApiError, Unit> = retrofit.delete()

}
