/*
 * Drives sign-in through MainActivity's real screens against a Backend shared by the class. The
 * path runs landing, then phone number, then verification code, where the code is the one the
 * backend last recorded, and finally home. settle advances the main looper between steps.
 * awaitView repeats settle until a view exists, because the code and home screens only appear
 * after the back end answers.
 */
package com.obletix.auth

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import com.obletix.MainActivity
import com.obletix.R
import com.obletix.backend.Backend
import com.obletix.resetWorkManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {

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

    /**
     * Each call gives 25 rounds: 2.5 s of looper time and about 0.75 s of real sleep.
     */
    private fun settle() = repeat(25) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    // The code screen follows the back end's answer, which takes longer on a busy machine.
    private fun <T : View> MainActivity.awaitView(id: Int): T {
        // Tries up to 20 settles, about 50 s of looper time, before a last lookup. If the view is
        // still missing, that lookup's result goes to the caller as is, so the failure shows where
        // the caller uses it.
        repeat(20) { findViewById<T>(id)?.let { return it }; settle() }
        return findViewById(id)
    }

    @Test
    fun registeredUserSignsInWithTheTextedCode() {
        // The SIM is German, so the phone number screen starts with +49.
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimCountryIso("de")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Each click is followed by settle, so the next screen is in place before the next lookup.
        activity.findViewById<View>(R.id.screen_auth_landing_action).performClick()
        settle()
        // Only the national part of the number is typed; the country prefix comes from the SIM set
        // above.
        activity.findViewById<EditText>(R.id.screen_auth_phone_number_phone_number).setText("15112345678")
        settle()
        activity.findViewById<View>(R.id.screen_auth_phone_number_submit).performClick()
        settle()
        // lastCode is read only after the submit has settled and the code field exists, so it
        // belongs to this request.
        activity.awaitView<EditText>(R.id.screen_auth_verification_code_input1).setText(backend.lastCode)
        settle()
        // Success means the home screen's view can be found in the activity.
        assertNotNull(activity.awaitView<View>(R.id.screen_home))
    }
}
