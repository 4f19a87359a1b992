/*
 * Drives MainActivity under Robolectric against a local Backend to test the profile tab end to
 * end. It checks the seeded user's fields as shown, the invite share, a referral code that is
 * still shown after a fresh launch, and an e-mail address the back end refuses. launch signs in
 * and builds the activity, and idle then advances the main looper so asynchronous work can finish
 * before any view is read. One Backend serves the whole class, so data saved in one test remains
 * for the tests after it.
 */
package com.obletix.user

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.obletix.MainActivity
import com.obletix.R
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.resetWorkManager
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
class UserProfileTabTest {

    @After
    fun tearDown() = resetWorkManager()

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

    /**
     * Each step moves the main looper's clock on by 100 ms and sleeps 30 ms of real time so
     * background threads can post back. For example, idle(60) covers 6 s of looper time and about
     * 1.8 s of real waiting.
     */
    private fun idle(steps: Int) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun launch(): MainActivity {
        // The token and its state are set before buildActivity, so the activity is created with a
        // token already in place.
        val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
        preferences.apiToken = backend.signIn("+4915112345678")
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(60)
        return activity
    }

    /**
     * If the id is not in the current layout, findViewById gives null and reading text throws
     * NullPointerException.
     */
    private fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    @Test
    fun profileTabShowsTheSeededUser() {
        val activity = launch()
        assertEquals("Erika Muster", activity.text(R.id.view_user_profile_header_full_name))
        assertEquals("erika@example.com", activity.text(R.id.view_user_profile_personal_email_value))
        // The number signed in as "+4915112345678" is expected to appear with a space after the
        // country code.
        assertEquals("+49 15112345678", activity.text(R.id.view_user_profile_personal_phone_value))
        assertEquals("Female", activity.text(R.id.view_user_profile_personal_gender_value))
        assertEquals("PayPal", activity.text(R.id.view_user_profile_payment_operator))
        assertTrue(activity.text(R.id.view_user_profile_invite_hint).contains("€2.50"))

        activity.findViewById<TextView>(R.id.view_user_profile_invite_action_alternative).performClick()
        idle(10)
        // The click is expected to start a chooser whose target intent is in EXTRA_INTENT; if no
        // activity was started, nextStartedActivity is null and the test fails here.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("BEE-ERIKA"))
    }

    @Test
    fun savedReferralShowsAgainAfterARestart() {
        val activity = launch()
        // The field's text is set directly, so the save below sends the new value without any
        // typing.
        activity.findViewById<TextView>(R.id.view_user_profile_personal_referral_value).text = "BEE-FRIEND"
        idle(10)
        activity.findViewById<TextView>(R.id.screen_user_profile_save).performClick()
        idle(20)

        // The second launch builds a new activity, so the code can only come from what was saved,
        // not from the old view.
        val restarted = launch()
        assertEquals("BEE-FRIEND", restarted.text(R.id.view_user_profile_personal_referral_value))
        assertEquals("Erika Muster", restarted.text(R.id.view_user_profile_header_full_name))
    }

    @Test
    fun refusedEmailShowsTheBackEndsErrorAndKeepsTheStoredOne() {
        val activity = launch()
        activity.findViewById<TextView>(R.id.view_user_profile_personal_email_value).text = "erika@"
        idle(10)
        activity.findViewById<TextView>(R.id.screen_user_profile_save).performClick()
        idle(20)
        assertEquals("Enter a valid e-mail address",
            activity.findViewById<TextInputLayout>(R.id.view_user_profile_personal_email_holder).error?.toString())
        // A fresh launch shows that the refused address was not stored and the old one is still
        // used.
        assertEquals("erika@example.com", launch().text(R.id.view_user_profile_personal_email_value))
    }
}
