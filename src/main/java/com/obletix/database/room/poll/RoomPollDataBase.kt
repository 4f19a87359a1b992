/*
 * Saves domain polls by composing each into a Room row and upserting the list, so stored polls
 * missing from it are removed.
 */
package com.obletix.database.room.poll

import com.obletix.database.PollDatabase
import com.obletix.poll.Poll

internal class RoomPollDataBase(
    private val binding: PollDataBinding
) : PollDatabase {

    private val parser: PollParser by lazy { PollParser() }

    override suspend fun replace(value: List<Poll>) {
        binding.upsert(value.map(parser::compose))
    }
}
