/*
 * Uploads app usage statistics packed in a request object, suspending until it yields an ApiError
 * or a Boolean.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.api.feature.request.SetAppUsageStatsRequest;

import kotlin.coroutines.Continuation;

public interface StatsApi {

    Object setAppUsageStats(SetAppUsageStatsRequest request, Continuation<? super Either<? extends ApiError, Boolean>> continuation);

}
