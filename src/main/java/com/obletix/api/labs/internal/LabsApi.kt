/*
 * Retrofit interface for the labs app usage endpoint; it returns the raw Response so the caller
 * can read its status code.
 */
package com.obletix.api.labs.internal

import com.obletix.api.labs.internal.request.SetAppUsageStatsRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LabsApi {
    @POST("app_usage")
    suspend fun setAppUsageStats(
        @Body body: SetAppUsageStatsRequestBody
    ): Response<Unit>
}
