/*
 * Groups one submission row with its answer rows and its media rows.
 */
package com.obletix.database.room.submission.entry

import com.obletix.database.room.answer.entry.AnswerRoomEntry

class SubmissionResult(
    val entry: SubmissionRoomEntry,
    val answers: List<AnswerRoomEntry>,
    val media: List<SubmissionMediaRoomEntry>
)
