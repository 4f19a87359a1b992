/*
 * Takes a new user from the state the code screen leaves, through birth date and gender, parental
 * consent and marketing consent, to home. It then checks that a second start goes straight home.
 * The preferences are written before launch so that MainActivity opens on the details screen. From
 * there each step clicks a view by id, and await polls the view tree until the next screen's class
 * appears. The birth date makes the user 15, which puts the parental step into the flow.
 */
package com.obletix

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.TextView
import com.obletix.api.ApiTokenState
import com.obletix.auth.AuthStep
import com.obletix.user.UserGender
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.telephony.PhoneCountry
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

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
     * Each round is 100 ms of looper time and 30 ms of real sleep. The default of 40 rounds gives
     * 4 s of looper time.
     */
    private fun settle(times: Int = 40) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * setup, then 6 s of looper time, before any screen is checked.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle(60) }

    private fun find(view: View, name: String): View? = when {
        view.javaClass.simpleName == name && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), name) }
        else -> null
    }

    /** Lets the app run until the screen shows, for at most about 10 seconds. */
    private fun await(activity: Activity, name: String): View? {
        repeat(75) {
            // Returns as soon as a shown view of that class exists; otherwise it takes one step
            // and looks again.
            find(activity.window.decorView, name)?.let { return it }
            settle(1)
        }
        // One last look after the 75th step. It returns null if the screen is still absent, and
        // the caller's assertNotNull reports that.
        return find(activity.window.decorView, name)
    }

    private fun click(activity: Activity, id: Int) {
        // findViewById also finds hidden views, and it throws a NullPointerException if the id is
        // not in the layout.
        activity.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun newUserGoesFromTheCodeThroughRegistrationToHome() {
        val component = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component
        // The state the verification code screen leaves for a new user.
        component.apiTokenPreferences.apiToken = backend.signIn("+4917600000000")
        // VERIFIED rather than NORMAL_BEE: the code was confirmed, but registration is not
        // finished.
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.VERIFIED
        // The start resumes registration at AGE_INPUT, which is the details screen.
        component.registrationPreferences.step = AuthStep.AGE_INPUT
        component.registrationPreferences.country = PhoneCountry(49, "DE", "Germany")
        // The number is stored without its country code; the country is stored separately.
        component.registrationPreferences.phone = "17600000000"
        // Chosen before: the details screen starts with it (its init restores the stored gender).
        component.registrationPreferences.gender = UserGender.Female

        val activity = launch()
        assertNotNull(find(activity.window.decorView, "AuthUserDetailsScreenView"))
        // 15 years old: parental consent comes before marketing consent.
        val birth = LocalDate.now().minusYears(15)
        // DatePicker months start at 0, hence monthValue - 1; March, for example, is passed as 2.
        // The date is exactly 15 years before today.
        activity.findViewById<DatePicker>(R.id.screen_auth_user_details_picker).updateDate(birth.year, birth.monthValue - 1, birth.dayOfMonth)
        val gender = activity.findViewById<RadioGroup>(R.id.screen_auth_user_details_gender)
        // The radio group opens with female checked, which shows that the stored gender was
        // restored.
        assertEquals(R.id.screen_auth_user_details_female, gender.checkedRadioButtonId)
        click(activity, R.id.screen_auth_user_details_submit)

        assertNotNull(await(activity, "AuthParentalConsentScreenView"))
        click(activity, R.id.screen_auth_consent_parental_submit)

        assertNotNull(await(activity, "AuthMarketingConsentScreenView"))
        // The privacy policy opens from the footer; back on the screen, Submit still goes on.
        val footer = activity.findViewById<TextView>(R.id.screen_auth_consent_marketing_footer)
        (footer.text as Spanned).getSpans(0, footer.text.length, ClickableSpan::class.java).first().onClick(footer)
        // settle returns to the consent screen after the policy is opened, before Submit is tried.
        settle()
        click(activity, R.id.screen_auth_consent_marketing_submit)
        assertNotNull(await(activity, "HomeScreenView"))
        // Finishing the flow moves the status from VERIFIED to NORMAL_BEE.
        assertEquals(ApiTokenState.NORMAL_BEE, component.apiTokenPreferences.apiTokenStatus)

        // A second start with the stored sign-in: the user check now says registered.
        val again = launch()
        // Nothing is written before this launch, so only the stored token and status lead to home.
        assertNotNull(find(again.window.decorView, "HomeScreenView"))
    }
}
