/*
 * Runs the survey answering flow end to end against the back end. Each test opens a survey from
 * its link, answers the Compose questions one at a time and submits. Further tests cover recovery
 * from refused submissions and refused photo uploads through the sync worker, and the gallery path
 * when its permission is refused. startCoffeeSurvey handles sign-in, seeding, launch and start.
 * answerCoffeeSurvey then walks the questions through nodes, texts and tap, which read only the
 * topmost visible Compose host. The back end's refuseSubmissions and refuseUploads flags are
 * switched on around the UI steps and off again before runSyncWorker runs the worker. setUp and
 * tearDown clear static state that would otherwise carry over between tests in the same JVM.
 */
package com.obletix

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.caldetia.peko.Peko
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import com.obletix.survey.submission.SubmissionKey
import com.obletix.sync.work.worker.SubmissionSyncWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class SurveySubmissionTest {

    // The permission stand-in keeps a request that an earlier test's activity left unanswered, where a new
    // process would have none.
    @Before
    fun setUp() = Peko::class.java.getDeclaredField("request").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // Shared by all four tests, so submissions accumulate across them and the tests read the
        // newest one.
        private lateinit var backend: Backend

        // Before the application is created, so that the app's API client is built on the stand-in's URL.
        @BeforeClass
        @JvmStatic
        fun start() {
            backend = Backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * Each round moves the main looper 100 ms forward and sleeps 30 ms of real time so background
     * threads can post back.
     */
    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Returns every visible view, groups included, in pre-order; a hidden view drops its whole
     * subtree.
     */
    private fun shown(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** Opens the coffee survey (or [survey]) from its link as a signed-in user and starts it; the answering screen opens. */
    private fun startCoffeeSurvey(survey: Long = 101): android.app.Activity {
        val application = RuntimeEnvironment.getApplication()
        val component = (application as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        // Location permission and a last location are seeded before launch, as the survey is
        // fetched at that location.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        component.locationPreferences.last = Location(52.52, 13.405, false)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://obletix.example/survey/$survey"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // About 8 s of looper time for the details to load before the start action is clicked,
        // then 30 rounds for the answering screen.
        idle(80)
        activity.findViewById<View>(R.id.screen_survey_action).performClick()
        idle(30)
        return activity
    }

    /** Lets the sync worker that the app queued for [submission] run (here without its network condition) and returns its end. */
    private fun runSyncWorker(activity: android.app.Activity, submission: Long): WorkInfo.State? {
        // Builds a new request for the same worker class, with only the "submission" input and no
        // constraints, so it runs at once whatever the network state.
        val work = OneTimeWorkRequest.Builder(SubmissionSyncWorker::class.java)
            .setInputData(Data.Builder().putLong("submission", submission).build())
            .build()
        WorkManager.getInstance(activity).enqueue(work)
        // Up to 100 checks: return@repeat only ends the current round, so once the work is
        // finished the remaining rounds re-check without idling. The result is null if no WorkInfo
        // exists, or an unfinished state if the work never ends in time.
        repeat(100) {
            if (WorkManager.getInstance(activity).getWorkInfoById(work.id).get()?.state?.isFinished == true) return@repeat
            idle(1)
        }
        return WorkManager.getInstance(activity).getWorkInfoById(work.id).get()?.state
    }

    private fun nodes(activity: android.app.Activity): List<SemanticsNode> {
        fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
        // last picks the last shown Compose host in pre-order, the one added latest over the
        // others; it throws if no host is shown.
        val compose = shown(activity.window.decorView).filterIsInstance<AbstractComposeView>().last()
        return flatten((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Text entries come first, then content descriptions, so an icon that has only a description
     * can still be found and tapped.
     */
    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty()
        .map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Taps the Compose node that shows [text] (or is described by it), as a finger would. */
    private fun tap(activity: android.app.Activity, text: String) {
        // Takes the first node in pre-order whose texts contain text; it throws if there is none.
        val node = nodes(activity).first { text in texts(it) }
        // The node and its ancestors are tried first, then its direct children. This way both a
        // label inside a button and a button whose child carries the label resolve, and the first
        // candidate in that order with OnClick wins.
        val target = (generateSequence(node) { it.parent } + node.children).first { it.config.contains(SemanticsActions.OnClick) }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle(10)
    }

    /** Answers the coffee survey (a required question tried empty first) and submits it; the questions asked. */
    private fun answerCoffeeSurvey(activity: android.app.Activity): List<String> {
        // Records, before each answer, the last shown text ending in "?", which is the question on
        // screen at that moment.
        val asked = mutableListOf<String>()
        fun answer(options: List<String>, text: String? = null) {
            asked += nodes(activity).flatMap(::texts).last { it.endsWith("?") }
            options.forEach { tap(activity, it) }
            // When text is given, the first node accepting SetText is filled as if typed; idle(5)
            // lets the state update before Submit is tapped.
            text?.let { value ->
                nodes(activity).first { it.config.contains(SemanticsActions.SetText) }
                    .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
                idle(5)
            }
            tap(activity, "Submit")
        }
        // The first question is required: without a choice it is refused and asked again.
        answer(emptyList())
        // Options are tapped by their shown labels; the values sent differ, for example "One"
        // arrives as "1" and "Capsules" as "capsules".
        answer(listOf("One"))
        answer(listOf("Capsules"))
        answer(listOf("Milk", "Sugar"))
        answer(emptyList(), "At the corner café")
        // The last question is left empty and still moves on, as it appears only once in the
        // expected list.
        answer(emptyList())
        // Every question is answered: the submit input sends the submission.
        tap(activity, "Submit")
        idle(20)
        return asked
    }

    @Test
    fun surveyQuestionsAreAnsweredOneAfterAnotherAndSubmitted() {
        val activity = startCoffeeSurvey()
        val asked = answerCoffeeSurvey(activity)

        // Six entries for five questions: the first appears twice because its empty attempt was
        // refused and asked again.
        assertEquals(listOf(
            "How many cups of coffee do you drink in the morning?",
            "How many cups of coffee do you drink in the morning?",
            "How do you brew it?",
            "What do you add?",
            "Where do you buy your coffee?",
            "Anything else about your morning coffee?"
        ), asked)
        // last takes the newest submission of key 1L, since earlier tests in this class may
        // already have added some to the shared back end.
        val submission = backend.submissions[1L].orEmpty().last()
        assertEquals("completed", submission.getString("status"))
        val answers = backend.submissionAnswers.getValue(submission.getLong("id"))
        // One answer per question id, including the last question left empty.
        assertEquals(setOf(1011L, 1012L, 1013L, 1014L, 1015L), answers.keys)
        assertEquals("1", answers.getValue(1011L).getJSONArray("response_multiple").getString(0))
        assertEquals("capsules", answers.getValue(1012L).getJSONArray("response_multiple").getString(0))
        // Several choices are sent as one array, in the order they were tapped.
        assertEquals("[\"milk\",\"sugar\"]", answers.getValue(1013L).getJSONArray("response_multiple").toString())
        assertEquals("At the corner café", answers.getValue(1014L).getString("response_text"))
        // The submission that the conversation's rows name is kept in the newest database (room.DataBindings).
        val stored = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.submissionStorage
        // get gives null when nothing is stored, which then fails the comparison with 101.
        assertEquals(101L, runBlocking { stored.get(SubmissionKey(submission.getLong("id"))) }?.survey)
        // The success screen shows, and leads back to the survey's details, where the answering started.
        assertTrue(nodes(activity).any { "Thank you!" in texts(it) })
        // Leaving the success screen must show the survey details view again.
        tap(activity, "Back to feed")
        idle(10)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.screen_survey).visibility)
    }

    @Test
    fun aSubmissionThatIsRefusedIsSentLaterByTheSyncWorker() {
        val activity = startCoffeeSurvey()
        // Switched on only after the survey has started, so the submission exists but its
        // completing send is refused.
        backend.refuseSubmissions = true
        answerCoffeeSurvey(activity)
        // Switched off before the worker runs, so its retry is accepted.
        backend.refuseSubmissions = false
        val submission = backend.submissions[1L].orEmpty().last()
        // The refused send leaves the submission in "progress" with no answers recorded.
        assertEquals("progress", submission.getString("status"))
        assertEquals(null, backend.submissionAnswers[submission.getLong("id")])

        // The app queued the submission's sync; its worker sends it.
        assertEquals(WorkInfo.State.SUCCEEDED, runSyncWorker(activity, submission.getLong("id")))
        // The record fetched before the worker ran is read again without refetching; the worker
        // must have completed it.
        assertEquals("completed", submission.getString("status"))
        assertEquals(setOf(1011L, 1012L, 1013L, 1014L, 1015L), backend.submissionAnswers.getValue(submission.getLong("id")).keys)
    }

    @Test
    fun aPhotoThatTheStorageRefusesIsUploadedLaterByTheSyncWorker() {
        val application = RuntimeEnvironment.getApplication()
        // Storage permission granted and a gallery activity registered, so the pick intent
        // resolves and the gallery can open.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(application.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "device.apps"; name = "Gallery" } })
        // Survey 103 is the one whose photo question has id 1041, read below.
        val activity = startCoffeeSurvey(103)
        // Only uploads are refused; the submission itself is still sent.
        backend.refuseUploads = true
        tap(activity, "Choose from gallery")
        // The gallery opens once the storage permission's request (in the background) is answered.
        repeat(100) { if (shadowOf(activity).peekNextStartedActivityForResult() == null) idle(1) }
        // The device's gallery hands back a photo of the cup.
        val photo = File(activity.cacheDir, "cup.jpg").apply {
            // A 40 by 30 bitmap written as JPEG at quality 90; the upload check below expects the
            // JPEG start-of-image bytes 0xFF 0xD8.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Consumes the pending gallery intent and answers it with RESULT_OK and the file's URI as
        // data.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        idle(40)
        tap(activity, "Submit")
        idle(20)
        backend.refuseUploads = false
        val submission = backend.submissions[1L].orEmpty().last()
        // The answer already names the image URL, even though its upload was refused.
        val url = backend.submissionAnswers.getValue(submission.getLong("id")).getValue(1041L).getString("response_image")
        assertTrue(backend.uploads.isEmpty())

        assertEquals(WorkInfo.State.SUCCEEDED, runSyncWorker(activity, submission.getLong("id")))
        val (key, bytes) = backend.uploads.entries.single()
        // For example, a key "obletix-submission/a.jpg" requires the URL to end with "a.jpg".
        assertTrue(key.startsWith("obletix-submission/") && url.endsWith(key.substringAfter('/')))
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))
        assertEquals("completed", submission.getString("status"))
    }

    @Test
    fun aGalleryPickWhoseStoragePermissionIsRefusedGoesBackToTheQuestion() {
        // Unlike the test above, storage permission is not granted here.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "device.apps"; name = "Gallery" } })
        val activity = startCoffeeSurvey(103)
        tap(activity, "Choose from gallery")
        // Without the permission, the first activity started for a result is the permission
        // request; below it is answered with the names and results extras of a denied request.
        repeat(100) { if (shadowOf(activity).peekNextStartedActivityForResult() == null) idle(1) }
        // The user refuses the storage permission in the system's dialog.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        idle(20)

        // The gallery button is still shown, so the flow returned to the question instead of
        // opening a gallery.
        assertTrue(nodes(activity).any { "Choose from gallery" in texts(it) })
    }
}
