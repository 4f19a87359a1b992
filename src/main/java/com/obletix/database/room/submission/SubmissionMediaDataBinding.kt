package com.obletix.database.room.submission

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry

interface SubmissionMediaDataBinding : EntityDataBinding<SubmissionMediaRoomEntry> {

    /**
     * Returns null when no row matches the submission and question pair.
     */
    suspend fun get(submission: Long, question: Long) : SubmissionMediaRoomEntry?

    suspend fun all(submission: Long) : List<SubmissionMediaRoomEntry>

    suspend fun delete(submission: Long, question: Long) : Int

    suspend fun upsert(entry: SubmissionMediaRoomEntry) {
        // insert yields -1 when the row already exists, so fall back to an update
        if (insert(entry) == -1L) {
            // The update is a second call after the insert, so the two are not one atomic step.
            update(entry)
        }
    }

}
