package com.obletix.cognito

import arrow.core.Either
import com.obletix.api.ApiError

/**
 * Gives the Cognito identity that remote storage signs its requests with.
 */
interface CognitoIdentityProvider {
    suspend fun getCognitoIdentity(): Either<ApiError, CognitoIdentity>
}
