/*
 * Runs WorkManager under Robolectric against a local Backend to check that the submission and app
 * usage sync services queue their work and that both workers run to the expected end state. The
 * test signs in before any work is queued, so the workers run as a signed in user. One Backend is
 * started for the whole class in start and stopped in stop, so its recorded data is shared by
 * every test in the class.
 */
package com.obletix.sync.work

import android.app.Application
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.sync.work.worker.AppUsageSyncWorker
import com.obletix.sync.work.worker.SubmissionSyncWorker
import com.obletix.resetWorkManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WorkSyncServiceTest {

    companion object {
        private lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = Backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun workersRunThroughTheApplicationsFactory() {
        val context: Application = RuntimeEnvironment.getApplication()
        // The cast needs the Robolectric application to implement ApplicationComponentHolder;
        // otherwise it throws ClassCastException.
        val preferences = (context as ApplicationComponentHolder).component.apiTokenPreferences
        preferences.apiToken = backend.signIn("+4915112345678")
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE

        // The service's request waits for a network, which Robolectric does not report as
        // validated; it is only checked to be queued.
        WorkSubmissionSyncService(context).submission(7L)
        // The test expects the service to name its unique work after the id, here "submission-7";
        // single() throws if there are zero entries or more than one.
        val queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork("submission-7").get()
        assertEquals(WorkInfo.State.ENQUEUED, queued.single().state)

        // No submission 7 is stored, so its worker fails.
        val submission = OneTimeWorkRequest.Builder(SubmissionSyncWorker::class.java)
            .setInputData(Data.Builder().putLong("submission", 7L).build())
            .build()
        // Queued directly, without the service's network wait, so the worker actually runs under
        // Robolectric.
        WorkManager.getInstance(context).enqueue(submission)
        val submissionInfo = waitFor { WorkManager.getInstance(context).getWorkInfoById(submission.id).get() }
        assertEquals(WorkInfo.State.FAILED, submissionInfo.state)

        val request = OneTimeWorkRequest.Builder(AppUsageSyncWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(request)
        val appUsageInfo = waitFor { WorkManager.getInstance(context).getWorkInfoById(request.id).get() }
        assertEquals(WorkInfo.State.SUCCEEDED, appUsageInfo.state)
        // Exactly one app usage record is expected to reach the back end from this single run.
        assertEquals(1, backend.appUsage.size)

        WorkAppUsageSyncService(context).init()
        val periodic = WorkManager.getInstance(context).getWorkInfosForUniqueWork("app-usage").get()
        // Only the count is checked: init must leave exactly one entry under "app-usage", whatever
        // its state.
        assertEquals(1, periodic.size)
    }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 50 ms each round, so it
     * waits at most about 10 s. It returns the first finished info; on timeout it returns the last
     * unfinished one, so the caller's state assertion fails instead of this method, and it throws
     * only if there is still no info.
     */
    private fun waitFor(read: () -> WorkInfo?): WorkInfo {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val info = read()
            if (info != null && info.state.isFinished) return info
            Thread.sleep(50)
        }
        return read() ?: error("no work info")
    }
}
