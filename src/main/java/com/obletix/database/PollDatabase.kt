/*
 * Declares one suspending call that takes a whole list of polls.
 */
package com.obletix.database

import com.obletix.poll.Poll

interface PollDatabase {

    suspend fun replace(value: List<Poll>)

}
