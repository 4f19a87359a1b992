/*
 * Checks that the two support entries hand the signed-in user to the support library's screens.
 * Help opens a chat whose sent message carries the user's name, mail and phone. FAQ opens the help
 * center for that user, and its contact button leads on to the chat. MainActivity only starts
 * those screens by intent, so opened takes the next started intent, checks its target class and
 * builds that activity from it. launch stores a token, a location permission and a last location,
 * then idles for 8 s of looper time.
 */
package com.obletix

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import com.obletix.navigation.Destination
import com.obletix.navigation.data.Route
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
import zendesk.chat.ChatVisitorClient
import zendesk.messaging.MessagingActivity
import zendesk.support.guide.HelpCenterActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SupportHelpTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // Shared by both tests; set in start, shut down in stop.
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
     * A getter, so it always reads the current test's application.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity {
        val component = (application as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With a stored location and the permission, home does not stop to ask for location before
        // settings can be reached.
        component.locationPreferences.last = Location(52.52, 13.405, false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(80) }
    }

    private fun idle(steps: Int = 20) = repeat(steps) {
        // 100 ms of looper time and 30 ms of real sleep per step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        // A hidden view ends the search of its whole subtree.
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The support screen that the app started, opened as the system would. */
    private fun <T : Activity> opened(screen: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each call takes the next start in
        // order.
        val intent = shadowOf(application).nextStartedActivity
        // A wrong target class fails here, before any activity is built.
        assertEquals(screen.name, intent.component?.className)
        // The support activity is built from the very intent the app sent, so it gets the app's
        // extras, then 4 s of looper time pass.
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle(40) }
    }

    @Test
    fun helpStartsAChatThatCarriesTheUser() {
        val activity = launch()
        // The help entry in settings is clicked through the shown view tree of home.
        requireNotNull(find(activity.window.decorView) { it.id == R.id.screen_settings_help }).performClick()
        idle()

        val chat = opened(MessagingActivity::class.java)
        (find(chat.window.decorView) { it is EditText } as EditText).setText("My payout is missing")
        requireNotNull(find(chat.window.decorView) { it is Button && it.text == "Send" }).performClick()
        idle(40)

        // received is passed as the failure message, so a failure prints every recorded line.
        assertTrue(ChatVisitorClient.received.toString(), ChatVisitorClient.received.contains(
            "message: My payout is missing (visitor Erika Muster, erika@example.com, +49 15112345678)"))
        // The help screen closed itself behind the chat.
        assertEquals(null, find(activity.window.decorView) { it.id == R.id.screen_support_help })
    }

    @Test
    fun faqOpensTheHelpCenterForTheUser() {
        val activity = launch()
        (activity as ActivityComponentHolder).component.navigator.push(Route(Destination.Support.FAQ))
        idle()

        val helpCenter = opened(HelpCenterActivity::class.java)
        assertTrue(find(helpCenter.window.decorView) { it is TextView && it.text == "For Erika Muster <erika@example.com>" } != null)
        requireNotNull(find(helpCenter.window.decorView) { it is Button && it.text == "Contact us" }).performClick()
        // Contact us in the help center starts the messaging screen.
        assertEquals(MessagingActivity::class.java.name, shadowOf(helpCenter).nextStartedActivity.component?.className)
    }
}
