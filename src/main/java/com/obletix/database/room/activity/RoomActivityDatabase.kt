/*
 * Adapts the Room activity binding to ActivityDatabase, parsing rows into UserActivity objects for
 * readers and composing them back into rows for writes.
 */
package com.obletix.database.room.activity

import com.obletix.activity.UserActivity
import com.obletix.database.ActivityDatabase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomActivityDatabase (
    private val binding: ActivityDataBinding
) : ActivityDatabase {

    private val parser: ActivityParser by lazy { ActivityParser() }

    override fun changes(): Flow<List<UserActivity>> {
        return binding.changes().map { it.map(parser::parse) }
    }

    /**
     * The binding's upsert also deletes stored activity missing from this list.
     */
    override suspend fun replace(list: List<UserActivity>) {
        binding.upsert(list.map(parser::compose))
    }

}
