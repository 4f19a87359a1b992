/*
 * Checks that a payment operator picked on the user profile is kept. The test opens the operator
 * list, picks an entry, saves the profile, and then reads the field from a second launched
 * activity. Each launch signs in again against the Backend that the whole class shares. The second
 * activity therefore has to load the profile itself instead of reusing views of the first. idle
 * advances the main looper in fake time and sleeps in real time, so replies from the Backend
 * arrive between steps.
 */
package com.obletix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obletix.activity.UserActivity
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentOperatorTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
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

    private val component get() = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component

    private fun launch(): MainActivity {
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        // 60 steps give 6 s of looper time and about 1.8 s of real sleep.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(60) }
    }

    private fun idle(steps: Int = 20) = repeat(steps) {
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

    private fun MainActivity.text(text: String) = find(window.decorView) { it is TextView && it.text.toString() == text }

    /**
     * This throws when no shown view has the id, because the null cast fails, or when the view is
     * not a TextView.
     */
    private fun MainActivity.text(id: Int): String = (find(window.decorView) { it.id == id } as TextView).text.toString()

    @Test
    fun pickedPaymentOperatorIsSavedToTheBackEnd() {
        val activity = launch()
        // The overlay view that lies over the operator field takes the click that opens the list.
        requireNotNull(find(activity.window.decorView) { it.id == R.id.view_user_profile_payment_operator_overlay }).performClick()
        idle()
        // The list holds the operators the seeded profile allows.
        assertNotNull(activity.text("PayPal"))
        // The label itself is not clicked. Its parent row is what takes the click.
        requireNotNull(activity.text("Alipay")).let { it.parent as View }.performClick()
        idle()

        // The field shows the pick before saving, so picking alone updates the form.
        assertEquals("Alipay", activity.text(R.id.view_user_profile_payment_operator))
        // Unlike find, findViewById also returns a hidden view.
        activity.findViewById<TextView>(R.id.screen_user_profile_save).performClick()
        idle()

        // A second activity in the same application, which signs in again and loads the profile
        // anew.
        val restarted = launch()
        assertEquals("Alipay", restarted.text(R.id.view_user_profile_payment_operator))
    }
}
