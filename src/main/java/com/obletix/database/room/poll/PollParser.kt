/*
 * Converts between a poll row and Poll using the default kotlinx Json, with the row id taken from
 * Poll.id. Malformed data makes parse throw.
 */
package com.obletix.database.room.poll

import com.obletix.database.room.poll.entry.PollRoomEntry
import com.obletix.poll.Poll
import kotlinx.serialization.json.Json

class PollParser {

    fun parse(entry: PollRoomEntry): Poll = Json.decodeFromString(Poll.serializer(), entry.data)

    fun compose(value: Poll): PollRoomEntry =
        PollRoomEntry(id = value.id, data = Json.encodeToString(Poll.serializer(), value))
}
