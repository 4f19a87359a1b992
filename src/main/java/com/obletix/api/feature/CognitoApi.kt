/*
 * Contract for fetching a Cognito identity, which returns an ApiError on failure.
 */
package com.obletix.api.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.cognito.CognitoIdentity

interface CognitoApi {

    suspend fun getCognitoIdentity(): Either<ApiError, CognitoIdentity>
}
