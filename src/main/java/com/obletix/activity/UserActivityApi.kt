package com.obletix.activity

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.feature.activity.list.domain.UserActivityCard

/**
 * The user's activity as the G3 activity list's TaskHandler asks for it.
 */
interface UserActivityApi {
    suspend fun getUserActivity(): Either<ApiError, List<UserActivityCard>>
}
