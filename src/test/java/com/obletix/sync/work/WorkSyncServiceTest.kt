package com.obletix.sync.work

import android.app.Application
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import arrow.core.Either
import arrow.core.right
import com.obletix.api.ApiError
import com.obletix.api.feature.StatsApi
import com.obletix.api.feature.request.SetAppUsageStatsRequest
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.media.MediaImage
import com.obletix.preferences.feature.LabsPreferences
import com.obletix.stats.android.AndroidAppUsageStatsManager
import com.obletix.submission.Submission
import com.obletix.sync.work.task.AppUsageSyncTask
import com.obletix.sync.work.task.SubmissionSyncTask
import com.obletix.sync.work.worker.AppUsageSyncWorker
import com.obletix.sync.work.worker.SubmissionSyncWorker
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class WorkSyncServiceTest {

    private val log = object : LogService {
        override fun init() = Unit
        override fun log(message: String) = Unit
        override fun identify(id: Long) = Unit
        override fun error(e: Throwable) = Unit
        override fun debug(message: String, e: Throwable?) = println("log: $message")
    }

    private val submissions = object : SubmissionDatabase {
        override fun getSubmissionList(): Single<List<Submission>> = TODO()
        override fun getSubmission(id: Long): Maybe<Submission> = TODO()
        override fun getSubmissionChart(submissionId: Long, questionId: Long): Maybe<MediaImage> = TODO()
        override fun setSubmissionChart(submissionId: Long, questionId: Long, image: MediaImage): Single<Boolean> = TODO()
        override fun changes(): Flowable<List<Submission>> = TODO()
        override fun changes(id: Long): Flow<Submission> = TODO()
        override suspend fun get(id: Long): Submission? = null
        override suspend fun set(id: Long, submission: Submission) = Unit
        override suspend fun upsert(submission: Submission) = Unit
        override suspend fun delete(id: Long) = Unit
    }

    private val requests = mutableListOf<SetAppUsageStatsRequest>()

    private val stats = object : StatsApi {
        override suspend fun setAppUsageStats(request: SetAppUsageStatsRequest): Either<ApiError, Boolean> {
            requests.add(request)
            return true.right()
        }
    }

    private val labs = object : LabsPreferences {
        var value: OffsetDateTime? = null
        override fun getLastSync(): OffsetDateTime? = value
        override fun setLastSync(datetime: OffsetDateTime?) { value = datetime }
    }

    @Test
    fun workersRunThroughTheDelegateFactory() {
        val context: Application = RuntimeEnvironment.getApplication()
        val appUsage = AppUsageSyncTask(stats, log, labs, AndroidAppUsageStatsManager(context))
        // Never reached: the submission is missing, so the worker fails before calling the task.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val submissionTask = unsafe.allocateInstance(SubmissionSyncTask::class.java) as SubmissionSyncTask

        WorkSyncService(context, submissions, log, appUsage, submissionTask).init()

        // The service's request waits for a network, which Robolectric does not report as
        // validated; it is only checked to be queued.
        WorkSubmissionSyncService(context).submission(7L)
        val queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork("submission-7").get()
        assertEquals(WorkInfo.State.ENQUEUED, queued.single().state)

        val submission = OneTimeWorkRequest.Builder(SubmissionSyncWorker::class.java)
            .setInputData(Data.Builder().putLong("submission", 7L).build())
            .build()
        WorkManager.getInstance(context).enqueue(submission)
        val submissionInfo = waitFor { WorkManager.getInstance(context).getWorkInfoById(submission.id).get() }
        assertEquals(WorkInfo.State.FAILED, submissionInfo.state)

        val request = OneTimeWorkRequest.Builder(AppUsageSyncWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(request)
        val appUsageInfo = waitFor { WorkManager.getInstance(context).getWorkInfoById(request.id).get() }
        assertEquals(WorkInfo.State.SUCCEEDED, appUsageInfo.state)
        assertEquals(1, requests.size)
        assertNotNull(labs.value)

        WorkAppUsageSyncService(context).init()
        val periodic = WorkManager.getInstance(context).getWorkInfosForUniqueWork("app-usage").get()
        assertEquals(1, periodic.size)
    }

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
