package com.obletix.survey.submission

/**
 * The submissions kept on the device.
 */
interface SubmissionStorage {

    suspend fun get(key: SubmissionKey): Submission?

    suspend fun upsert(submission: Submission)
}
