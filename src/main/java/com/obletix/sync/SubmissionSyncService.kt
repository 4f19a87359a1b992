/*
 * Declares one operation that takes a submission's id and returns nothing.
 */
package com.obletix.sync

interface SubmissionSyncService {
    fun submission(submissionId: Long)
}
