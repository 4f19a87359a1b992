/*
 * Exercises the view-based answering screens directly through the navigator, with one
 * SurveyTransaction per question type, and checks what each stores in the answer database. The app
 * is opened on survey 101 so its questions are in the survey database. Survey 102 is fetched
 * straight from the survey API for its slider and image questions. Each step navigates, idles,
 * acts on the views and submits, then reads answerDatabase.all(7L). All four transactions share
 * the first argument 7L, so answers accumulate in one list and are picked by question id.
 */
package com.obletix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import arrow.core.Either
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import com.obletix.resetWorkManager
import com.obletix.survey.SurveyTransaction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class SurveyTransactionTest {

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
     * Each round moves the main looper 100 ms forward and sleeps 30 ms of real time for background
     * threads.
     */
    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * Returns every view in pre-order, hidden ones included, so callers must check isShown
     * themselves.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    @Test
    fun theOldAnsweringScreenRefusesAnEmptyRequiredAnswerAndKeepsTheGivenOne() {
        val component = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        component.locationPreferences.last = Location(52.52, 13.405, false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://obletix.example/survey/101"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle(80)
        // get gives null when survey 101 was not stored by the launch, and the !! fails the test.
        val questions = runBlocking { component.surveyDatabase.get(101L) }!!.questions
        val navigator = (activity as ActivityComponentHolder).component.navigator

        navigator.goToSurveyTransaction(SurveyTransaction(7L, questions.single { it.id == 1014L }))
        idle(20)
        assertEquals("Where do you buy your coffee?",
            activity.findViewById<TextView>(R.id.survey_transaction_question_value).text.toString())
        val submit = activity.findViewById<View>(R.id.survey_transaction_text_submit)
        // Submit starts disabled while the required text is empty.
        assertFalse(submit.isEnabled)

        activity.findViewById<EditText>(R.id.survey_transaction_text_value).setText("At the market")
        // setText enables submit synchronously, without any idling.
        assertTrue(submit.isEnabled)
        submit.performClick()
        idle(20)
        // single: this is the only answer stored under 7L so far.
        val answer = runBlocking { component.answerDatabase.all(7L) }.single()
        assertEquals(1014L, answer.question)
        assertEquals("At the market", answer.value)
        // The question view is gone from the hierarchy once the answer is submitted.
        assertNull(activity.findViewById<View>(R.id.screen_survey_transaction_question))

        // A choice question takes the option tapped.
        navigator.goToSurveyTransaction(SurveyTransaction(7L, questions.single { it.id == 1012L }))
        idle(20)
        // The isShown check is needed because views also returns hidden views left from earlier
        // screens.
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Capsules" }.performClick()
        idle(5)
        activity.findViewById<View>(R.id.survey_transaction_checkbox_submit).performClick()
        idle(20)
        // The option shown as "Capsules" is stored as "capsules".
        assertEquals("capsules", runBlocking { component.answerDatabase.all(7L) }.single { it.question == 1012L }.value)

        // A slider question takes the option that the bar rests on.
        val kitchen = runBlocking { component.surveyApi.getSurvey(102L, Location(52.52, 13.405, false)) }
        // The cast throws if the API returned a Left, failing the test.
        val slider = (kitchen as Either.Right).b.questions.single { it.id == 1027L }
        navigator.goToSurveyTransaction(SurveyTransaction(7L, slider))
        idle(20)
        // Progress is set in code, without touch, and the stored value is the option at that
        // position: "5" for progress 400 here.
        activity.findViewById<SeekBar>(R.id.survey_transaction_slider_seekbar).progress = 400
        activity.findViewById<View>(R.id.survey_transaction_slider_submit).performClick()
        idle(20)
        assertEquals("5", runBlocking { component.answerDatabase.all(7L) }.single { it.question == 1027L }.value)

        // An image checkbox question takes every image tapped.
        navigator.goToSurveyTransaction(SurveyTransaction(7L, kitchen.b.questions.single { it.id == 1029L }))
        idle(20)
        val images = activity.findViewById<RecyclerView>(R.id.survey_transaction_image_checkbox_content)
        // Adapter position 1 is the second image; the !! fails if its holder is not laid out.
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(5)
        activity.findViewById<View>(R.id.survey_transaction_image_checkbox_submit).performClick()
        idle(20)
        // Image choices are kept in values, as a list.
        assertEquals(listOf("soup"), runBlocking { component.answerDatabase.all(7L) }.single { it.question == 1029L }.values)
    }
}
