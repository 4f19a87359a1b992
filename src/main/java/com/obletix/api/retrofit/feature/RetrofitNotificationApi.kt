/*
 * Sends a notification token to the backend through ObletixApi and reports, inside
 * ResponseParser's Either, whether the server accepted it.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.NotificationApi
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.request.SetNotificationTokenRequest

internal class RetrofitNotificationApi(
    private val api: ObletixApi,
    private val parser: ResponseParser
) : NotificationApi {

    override suspend fun setNotificationToken(token: String): Either<ApiError, Boolean> {
        return parser.toEither { api.setNotificationToken(SetNotificationTokenRequest(token)) }.map {
            // Any code other than 200, such as 201 or 204, still yields Right(false) rather than
            // an ApiError.
            when(it.code) {
                200 -> true
                else -> false
            }
        }
    }

}
