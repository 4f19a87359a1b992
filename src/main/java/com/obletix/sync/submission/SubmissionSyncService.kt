package com.obletix.sync.submission

/**
 * Schedules a sync entry's task.
 */
interface SubmissionSyncService {

    fun sync(entry: SurveySyncEntry)
}
