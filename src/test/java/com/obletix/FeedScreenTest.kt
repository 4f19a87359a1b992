/*
 * Runs MainActivity under Robolectric against a Backend started once for the whole class. Each
 * test signs in by writing a token, token status, permission and location straight into the app,
 * then reads the visible texts of the feed card list. One test checks that the seeded cards
 * appear; the other makes the backend refuse polls, submits a vote, and checks that the cards stay
 * shown. WorkManager is reset after each test.
 */
package com.obletix

import android.Manifest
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
class FeedScreenTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // Shared by both tests, so any flag set on it, such as refusePolls, carries over unless it
        // is reset.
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
     * Collects text from shown views only, depth first in child order. isShown is false when the
     * view or any of its ancestors is hidden.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts the app as a signed-in user with a known location; the feed shows its cards. */
    private fun startSignedIn(): MainActivity {
        val application = RuntimeEnvironment.getApplication()
        val component = (application as ApplicationComponentHolder).component
        // Writes the token directly and skips the sign-in screens; this must happen before the
        // activity is built.
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        // The feed asks for the location permission and a location before it loads its cards.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        component.locationPreferences.last = Location(52.52, 13.405, false)

        // setup takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 80 rounds advance the main looper by 8 seconds in all, with real pauses so that work on
        // other threads can finish.
        idle(80)
        return activity
    }

    /**
     * Each round moves the main looper's clock on by 100 ms and runs the tasks that are due, then
     * sleeps 30 ms of real time.
     */
    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Unlike texts, this includes hidden views and the groups themselves.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    @Test
    fun signedInStartShowsTheSeededFeedCards() {
        val activity = startSignedIn()
        val shown = texts(activity.findViewById(R.id.screen_feed_card_list))
        assertTrue(shown.toString(), "Your morning coffee" in shown)
        assertTrue(shown.toString(), "Where do you buy your groceries?" in shown)
    }

    @Test
    fun aRefusedPollVoteKeepsTheCardsShown() {
        val activity = startSignedIn()
        // Set after startup, so the feed has already loaded and only the vote is refused.
        backend.refusePolls = true
        try {
            // Picks an answer by its label; first throws if no such TextView exists.
            views(activity.findViewById(R.id.screen_feed_card_list)).first { it is TextView && it.text.toString() == "Supermarket" }.performClick()
            idle(5)
            activity.findViewById<View>(R.id.view_poll_feed_card_submit).performClick()
            idle(30)
        } finally {
            backend.refusePolls = false
        }

        // Reads the list again after the refused vote; both cards must still be shown.
        val shown = texts(activity.findViewById(R.id.screen_feed_card_list))
        assertTrue(shown.toString(), "Your morning coffee" in shown)
        assertTrue(shown.toString(), "Where do you buy your groceries?" in shown)
    }
}
