/*
 * Checks that the submission flow's reminder effect opens a sheet whose choices store a reminder,
 * schedule an alarm at its time and post a notification when that alarm fires. The class-wide back
 * end signs the user in and the app is opened on survey 101. The sheet is then opened directly, by
 * collecting SubmissionNavigationEffect with a Reminder effect rather than through the UI. Compose
 * content is read through its semantics tree: texts pairs each displayed string with its node, and
 * tap climbs from that node to the nearest clickable ancestor and invokes it. Every interaction is
 * followed by idle so that coroutines and frames settle.
 */
package com.obletix

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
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
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.navigation.SubmissionNavigationEffect
import com.obletix.location.Location
import com.obletix.survey.SurveyKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class SurveyReminderTest {

    companion object {
        /**
         * Set once by start for the whole class and shut down by stop after its last test.
         */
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

    /**
     * Each round moves the main looper 100 ms forward and sleeps 30 ms of real time for other
     * threads, so idle(10) covers about one second of looper time.
     */
    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Returns every visible view in pre-order, groups included, so that Compose host views can be
     * picked out by type; a hidden view drops its whole subtree.
     */
    private fun shown(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /**
     * For each shown Compose host, takes its first child as the ViewRootForTest and flattens the
     * unmerged semantics tree, so texts inside a clickable container remain separate nodes. It
     * emits one pair per Text entry: a node with two entries yields two pairs, and a node with
     * none yields nothing.
     */
    private fun texts(activity: android.app.Activity): List<Pair<String, SemanticsNode>> {
        fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
        return shown(activity.window.decorView).filterIsInstance<AbstractComposeView>()
            .flatMap { flatten((it.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }
    }

    private fun tap(activity: android.app.Activity, text: String) {
        // first throws if no node shows exactly this text. The ancestor walk starts at the node
        // itself, ends at the root whose parent is null, and throws if nothing on that path has
        // OnClick.
        val node = texts(activity).first { it.first == text }.second
        (generateSequence(node) { it.parent }).first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(10)
    }

    @Test
    fun theSubmissionsReminderEffectSetsAReminderThatNotifiesAtItsTime() {
        // The sheet's buttons spin while their effect runs; frames a few milliseconds apart let an idle end.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        val application = RuntimeEnvironment.getApplication()
        val component = (application as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        component.locationPreferences.last = Location(52.52, 13.405, false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://obletix.example/survey/101"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle(80)
        // The navigator comes from the activity's own component, so the sheet opens inside this
        // activity.
        val navigator = (activity as ActivityComponentHolder).component.navigator
        fun openReminder() {
            // Unconfined starts the collection at once on the calling thread, up to its first
            // suspension; collect with no action only drives the flow that take returns. idle(20)
            // then lets the sheet appear.
            CoroutineScope(Dispatchers.Unconfined).launch {
                SubmissionNavigationEffect(navigator, 0L).take(Effect.Navigation.Reminder(101L)).collect()
            }
            idle(20)
        }

        // With notifications allowed, the sheet explains reminders once, then offers their times.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission granted, the first opening shows the explanation: "Got it" passes
        // it, then a time is picked and confirmed.
        openReminder()
        tap(activity, "Got it")
        tap(activity, "In 1 hour")
        tap(activity, "Set reminder")
        idle(10)

        // The reminder is kept, the sheet closed over the survey's details, and the alarm set for its time.
        val reminder = runBlocking { component.reminderStorage.changes(SurveyKey(101L)).first() }!!
        // The one-minute tolerance absorbs the time that passed between tapping "In 1 hour" and
        // this check.
        assertTrue(Duration.between(OffsetDateTime.now().plusHours(1), reminder.time).abs() < Duration.ofMinutes(1))
        // The sheet's question is no longer among the shown texts, so the sheet has closed.
        assertTrue(texts(activity).none { it.first == "When should we remind you?" })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.screen_survey).visibility)
        // The next scheduled alarm must exist and trigger at exactly the stored reminder's epoch
        // milliseconds.
        val alarm = shadowOf(application.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(reminder.time.toInstant().toEpochMilli(), alarm.triggerAtTime)

        // At its time the user is told about the survey, and the sheet shows the reminder as pending.
        alarm.operation!!.send()
        idle(20)
        // single requires exactly one notification, titled with the survey's name under the
        // standard title extra key.
        val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your morning coffee", notification.extras.getString("android.title"))
        // With a reminder stored, reopening the sheet shows its pending state instead of the
        // explanation.
        openReminder()
        assertTrue(texts(activity).any { it.first == "Your reminder is set" })
    }
}
