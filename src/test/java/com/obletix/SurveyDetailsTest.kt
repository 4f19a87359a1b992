/*
 * Drives the app from a survey link against a local back end and checks the survey's details
 * screen and its start action. One back end serves the whole class. The test signs in through it
 * and seeds the token, the token status and a last location into the application component. It
 * then launches MainActivity with a VIEW intent and pumps the main looper until the asynchronous
 * load has rendered. The texts helper gathers visible labels for the assertions. tearDown clears
 * WorkManager so that the next test's application can initialise it again.
 */
package com.obletix

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SurveyDetailsTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // Shared by every test in the class and set only by start; reading it before start ran
        // throws, and stop shuts it down after the last test.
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
     * Collects the text of every visible TextView under view, depth first in child order. A hidden
     * view prunes its whole subtree, and any other leaf contributes nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun surveyLinkShowsTheSeededSurveyAndStartCreatesASubmission() {
        val application = RuntimeEnvironment.getApplication()
        val component = (application as ApplicationComponentHolder).component
        // Token and status are stored before the activity is built, so the app starts already
        // signed in.
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        // The survey is fetched and started at the last known location.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        component.locationPreferences.last = Location(52.52, 13.405, false)

        // The link's path names survey 101, which the assertions below expect the back end to
        // serve.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://obletix.example/survey/101"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Each round advances the main looper by 100 ms so that due and delayed tasks run, then
        // sleeps 30 ms of real time so background work can post its results back. 80 rounds give
        // about 8 s of looper time.
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }

        val shown = texts(activity.findViewById(R.id.screen_survey))
        assertTrue(shown.toString(), "Your morning coffee" in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("Tell us how you make and drink your coffee") })
        assertTrue(shown.toString(), "€2.50" in shown)

        // Stops as soon as the stand-in holds the submission, before the app leaves for the answering screens.
        activity.findViewById<View>(R.id.screen_survey_action).performClick()
        // Polls up to 100 times for key 1L to hold a submission, breaking early; if none arrives,
        // the assertion below reports an empty list.
        for (i in 0 until 100) {
            if (backend.submissions[1L].orEmpty().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        // Expects exactly one submission, with project 101; a second start would show as a
        // two-element list.
        assertEquals(listOf(101L), backend.submissions[1L].orEmpty().map { it.getLong("project") })
    }
}
