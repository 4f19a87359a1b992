/*
 * Exposes post entries as change streams, single reads and writes; each upsert inserts first and
 * sends to update any entry whose insert returned -1.
 */
package com.obletix.database.room.post

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.post.entry.PostRoomEntry
import io.reactivex.Flowable

interface PostDataBinding : EntityDataBinding<PostRoomEntry> {
    fun changes(): Flowable<List<PostRoomEntry>>
    fun changes(id: Long): Flowable<PostRoomEntry>
    suspend fun get(id: Long): PostRoomEntry?
    suspend fun prune(ids: List<Long>)

    suspend fun upsert(entry: PostRoomEntry) {
        val identifier = insert(entry)
        if (identifier != -1L) return
        update(entry)
    }

    suspend fun upsert(entries: List<PostRoomEntry>) {
        // Prune receives the ids of the incoming entries before they are inserted.
        prune(entries.map { it.id })
        val identifiers = insert(entries)
        // Insert results line up with entries by index, so entries[index] is the entry whose
        // insert gave -1.
        identifiers.mapIndexedNotNull { index, identifier ->
            if (identifier == -1L) entries[index] else null
        }.forEach { update(it) }
    }
}
