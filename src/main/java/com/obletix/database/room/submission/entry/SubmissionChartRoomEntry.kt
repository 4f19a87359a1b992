/*
 * Holds one chart image's URL and pixel size for a submission's question.
 */
package com.obletix.database.room.submission.entry

class SubmissionChartRoomEntry(
    val submission: Long,
    val question: Long,
    val url: String,
    val width: Int,
    val height: Int
)
