/*
 * Sends app usage stats to the labs backend, turning the domain request into its request body and
 * the HTTP result into an Either.
 */
package com.obletix.api.labs

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.api.ApiError
import com.obletix.api.feature.StatsApi
import com.obletix.api.feature.request.SetAppUsageStatsRequest
import com.obletix.api.labs.internal.LabsApi
import com.obletix.api.labs.internal.request.SetAppUsageStatsRequestBody

class LabsStatsApi(private val api: LabsApi) : StatsApi {

    override suspend fun setAppUsageStats(request: SetAppUsageStatsRequest): Either<ApiError, Boolean> = try {
        // The date, the timestamps and the event types are sent as their toString forms; the
        // packages and the version pass through as they are.
        val body = SetAppUsageStatsRequestBody(
            date = request.date.toString(),
            data = SetAppUsageStatsRequestBody.Stats(
                version = request.version,
                packages = request.packages,
                events = request.events.map { event ->
                    SetAppUsageStatsRequestBody.SetAppUsageEvent(
                        package_name = event.packageName,
                        class_name = event.className,
                        timestamp = event.timestamp.toString(),
                        type = event.type.toString()
                    )
                }
            )
        )
        val response = api.setAppUsageStats(body)
        // A 401 gives AuthenticationError, any other 2xx gives true, and every other status gives
        // NetworkError carrying the HTTP reason message.
        when {
            response.code() == 401 -> ApiError.AuthenticationError.left()
            response.isSuccessful -> true.right()
            else -> ApiError.NetworkError(response.message()).left()
        }
    } catch (e: Throwable) {
        // Any thrown error, whether from building the body or from the HTTP call, becomes
        // NetworkError, and its message may be null.
        ApiError.NetworkError(e.message).left()
    }
}
