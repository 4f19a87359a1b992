/*
 * Drives the signed-in home screen of MainActivity under Robolectric and checks both the views and
 * what the Backend recorded. Every test goes through launch, which stores a token, a location
 * permission and a last location, then waits for home. After that, helpers walk the shown view
 * tree by id or exact text and click. idle advances the main looper in fake time and also sleeps
 * in real time, so work off the main thread can finish between steps. One Backend serves every
 * test in the class, so the votes and users it holds carry over from one test to the next.
 */
package com.obletix

import android.Manifest
import android.content.Intent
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class HomeActionsTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // Assigned in start before any test body reads it.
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
     * A getter, so each use reads the component of the application that Robolectric built for the
     * current test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component

    private fun launch(): MainActivity {
        // A fresh token with NORMAL_BEE status makes the start skip the sign-in screens and open
        // home.
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        // With the permission granted and a last location stored, home can load its feed without
        // asking for location first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        component.locationPreferences.last = Location(52.52, 13.405, false)
        // idle(80) gives 8 s of looper time and about 2.4 s of real sleep for the first feed to
        // arrive.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(80) }
    }

    private fun idle(steps: Int = 20) = repeat(steps) {
        // Each step is 100 ms of looper time, so the default of 20 steps gives 2 s of looper time
        // and 600 ms of real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        // A hidden view ends the search of its whole subtree, even when the view itself would
        // match.
        !view.isShown -> null
        match(view) -> view
        // The search is depth first in child order. The first match wins, and the result is null
        // when nothing matches.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * The text must be exactly equal, so a label with a trailing space would not match.
     */
    private fun MainActivity.text(text: String) = find(window.decorView) { it is TextView && it.text.toString() == text }

    // The overlay opens three seconds (real time) after home has the user's activity.
    private fun MainActivity.awaitFeedback() = repeat(100) {
        // Each round idles only while the overlay is absent, and later rounds do nothing once it
        // appears. The wait is up to 100 steps, about 3 s of real sleep. It never fails by itself;
        // if the overlay never opens, the following tap fails.
        if (find(window.decorView) { it.id == R.id.screen_feedback_landing } == null) idle(1)
    }

    private fun MainActivity.tap(id: Int) {
        // requireNotNull fails the test when no shown view has this id.
        requireNotNull(find(window.decorView) { it.id == id }).performClick()
        idle()
    }

    @Test
    fun pollVoteShowsTheResult() {
        val activity = launch()
        // The poll option is picked by clicking its label before the card's submit button is
        // pressed.
        requireNotNull(activity.text("Supermarket")).performClick()
        idle()
        activity.tap(R.id.view_poll_feed_card_submit)
        idle(40)

        // pollVotes holds poll 201's tally, keyed by the option's key. It should have exactly one
        // vote.
        assertEquals(mapOf("supermarket" to 1), backend.pollVotes[201L])
        // The question leaving the screen and the chart image appearing show that the card was
        // replaced by its result.
        assertNull(activity.text("Where do you buy your groceries?"))
        assertNotNull(find(activity.window.decorView) { it.id == R.id.view_chart_feed_card_image })
    }

    @Test
    fun feedbackButtonsAct() {
        // The seeded user has a paid submission, so the feedback overlay opens over home.
        var activity = launch()
        activity.awaitFeedback()
        activity.tap(R.id.screen_feedback_landing_positive)
        activity.tap(R.id.screen_feedback_review_confirm)
        // nextStartedActivity removes the intent it returns, so this is the first start after the
        // confirm tap.
        val review = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", review.dataString)

        // With isTriggered still set, the second launch would not show the overlay again.
        component.feedbackPreferences.isTriggered = false
        activity = launch()
        activity.awaitFeedback()
        activity.tap(R.id.screen_feedback_landing_negative)
        activity.tap(R.id.screen_feedback_feedback_confirm)
        // The started intent carries the mail intent under EXTRA_INTENT, as a chooser does. The !!
        // fails the test if that extra is missing.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("feedback@obletix.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertNull(find(activity.window.decorView) { it.id == R.id.screen_feedback_overlay })
    }

    @Test
    fun deleteAccountSignsOut() {
        val activity = launch()
        // Deactivate in settings leads to the delete confirmation, and confirming it deletes the
        // account.
        activity.tap(R.id.screen_settings_version_deactivate)
        activity.tap(R.id.screen_account_delete_confirm)
        idle(40)

        assertNotNull(find(activity.window.decorView) { it.javaClass.simpleName == "AuthLandingScreenView" })
        // Once the account is deleted, signIn throws for the same number.
        assertTrue(runCatching { backend.signIn("+4915112345678") }.isFailure)
    }
}
