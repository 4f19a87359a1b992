/*
 * MetaDatabase whose clear call is handed straight to the clear method of DataBindings.
 */
package com.obletix.database.room.meta

import com.obletix.database.MetaDatabase
import com.obletix.database.room.DataBindings

class RoomMetaDatabase(
    private val room: DataBindings
) : MetaDatabase {

    override fun clear() = room.clear()

}
