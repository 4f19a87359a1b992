package com.obletix.activity

import arrow.core.Either
import com.obletix.feature.activity.list.domain.UserActivityCard
import kotlinx.coroutines.flow.Flow

/**
 * The stored activity of the G3 activity list: set replaces it, get streams it or tells why it can't.
 */
interface UserActivityStorage {
    fun get(): Either<Throwable, Flow<List<UserActivityCard>>>

    fun set(activity: List<UserActivityCard>)
}
