package com.obletix.survey.submission

import com.obletix.submission.SubmissionStatus
import java.time.OffsetDateTime

/**
 * A submission of a survey as it is stored and synced: when it was started and until when it is kept for the user,
 * its status and the back end's message.
 */
data class Submission(
    val id: Long,
    val created: OffsetDateTime,
    val expires: OffsetDateTime,
    val survey: Long,
    val status: SubmissionStatus,
    val message: String?
)
